/*
 * Serves as the app's Application object and as the TutorialHost that screens call into. Most host
 * methods forward to the sound service, sync manager, puzzle repository or preference store, while
 * the class itself owns the playable-tutorial flag and the account import and wipe flows. onCreate
 * publishes the static instance that getInstance and the bgm methods rely on. The tutorial flag is
 * raised only by startTutorial and afterwards can only be lowered, by refresh reading the stored
 * preference that reset clears.
 */
package com.fenrevik.coloring;

import android.content.Context;
import androidx.multidex.MultiDex;

import app.account.AccountData;
import app.api.ApiClient;
import bgm.BgmCatalog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.fenrevik.ad.AppOpenManager;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.coloring.database.User;
import com.fenrevik.main.settings.detail.account.AccountSettingsPage;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.TutorialHost;
import com.fenrevik.service.SoundService;
import dialog.DialogOptions;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import app.account.AccountImport;
import app.main.DatabaseProvider;
import app.main.PuzzleRepository;
import app.sync.SyncManager;
import app.prefs.BitmapSaver;
import app.prefs.PreferenceStore;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class FenreVikApplication extends BaseApplication implements TutorialHost {

    /**
     * Assigned in onCreate after super.onCreate and null before then, so getInstance and the bgm
     * methods must not run earlier.
     */
    protected static FenreVikApplication instance;

    // the playable tutorial runs from startTutorial until reset and refresh end it
    private boolean tutorialActive = false;

    @Override
    public void startTutorial() {
        tutorialActive = true;
        // Unless Remote Config switched it on, the tutorial ends as soon as it starts.
        if (!PlayableTutorialHelper.isEnabled(this)) {
            // reset must come before refresh: refresh then reads false from the store and computes
            // true && false, so the flag drops within this same call.
            reset();
            refresh();
        }
    }

    @Override
    public void reset() {
        PreferenceStore.getInstance(this).putBoolean("is_running_playable_tutorial", false);
    }

    @Override
    public void refresh() {
        // The flag can go from true to false here but never back: true with a stored true stays
        // true, true with a stored false becomes false, and false stays false whatever is stored.
        tutorialActive = tutorialActive && PreferenceStore.getInstance(this).getBoolean("is_running_playable_tutorial", false);
    }

    @Override
    public boolean isTutorialActive() {
        return tutorialActive;
    }

    public static FenreVikApplication getInstance() {
        return instance;
    }

    /**
     * Removes "preview_" files lying directly in the app files directory; subdirectories and other
     * names are skipped, and a failed delete just skips the log line.
     */
    private void deleteTempFiles() {
        File videoTempDir =new File(this.getFilesDir()+ "/video/");//1.フォルダ名を指定
        // The video folder is handed to resetDirectory only when it does not exist yet.
        if (!videoTempDir.exists()) {
            BitmapSaver.resetDirectory(videoTempDir);
        }
        for (File file : this.getFilesDir().listFiles()) {
            if (!file.isFile()) {
                continue;
            }
            String fileName = file.getName();
            if (fileName.startsWith("preview_")) {
                if(file.delete()) {
                    Timber.d("File deleted. %s", fileName);
                }
            }
        }
    }

    @Override
    public void releaseActivityBgm(BgmCatalog.BgmType type) {
        SoundService.stopServiceIfBackground(instance, type);
    }

    @Override
    public void markSyncPending() {
        SyncManager.markSyncPending();
    }

    @Override
    public boolean syncIfNeeded() {
        return SyncManager.syncIfNeeded();
    }

    @Override
    public void requestActivityBgm(BgmCatalog.BgmType type) {
        SoundService.startService(instance, type);
    }

    @Override
    public void requestSync() {
        SyncManager.requestSync();
    }

    @Override
    public void importAccountData(String data, final DialogOptions.DialogOption callback) {
        // The JSON must carry user info and a puzzle list; the new User copies the current one but
        // takes the imported id, points, hints, last login, notification and invite code.
        AccountImport result = new Gson().fromJson(data, AccountImport.class);
        final User user = User.sharedInstance();
        final User newUser = new User(user, result.getUserInfo().getUserId(), result.getUserInfo().getPoint(), result.getUserInfo().getHint(), result.getUserInfo().getLastLogin(), result.getUserInfo().getNotification(), result.getUserInfo().getInviteCode());
        // The callback is told the puzzle count before the async insert starts, and the insert
        // also receives the callback.
        callback.onStart(result.getPuzzles().size());
        PuzzleRepository.getInstance().insertAllAsync(result.getPuzzles(), callback)
                .subscribe(new CompletableObserver() {
                    // The Disposable is not kept, so the import cannot be cancelled from here.
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        // The current user is replaced only after every puzzle has been inserted;
                        // a failed insert leaves the existing user in place and reports false,
                        // null and zero instead.
                        deleteTempFiles();
                        User.resetUser(newUser);
                        callback.onFinish(true, newUser, result.getResultValue());
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        callback.onFinish(false, null, 0L);
                    }
                });
    }

    @Override
    public AccountData getSettings() {
        return User.sharedInstance();
    }

    @Override
    public void syncPuzzles(boolean all) {
        SyncManager.syncPuzzles(all);
    }

    @Override
    public void deleteAllData(AccountSettingsPage.DataDeletedListener listener) {
        // Runs synchronously in this order: database, in-memory user, preferences, cache
        // directory, then preview files; the listener is called only after all of them.
        DatabaseProvider.getDatabase().clearAllData();
        User.resetUser(new User()); // reset user
        PreferenceStore.getInstance(this).clear();    // remove settings
        BitmapSaver.resetDirectory(getCacheDir());
        deleteTempFiles();
        listener.onFinished();
    }

    @Override @NotNull public String getAnalyticsTag() {return "coloring"; }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/fenrevik/coloring/FenreVikApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        instance = this;
        FirebaseAnalytics.getInstance(this);
        // The API client receives its base URL from resources before the ad manager is created.
        ApiClient.init(getString(R.string.base_url));

        initAdjust();
        new AppOpenManager(this);
    }
}
