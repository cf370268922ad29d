/*
 * Drives loading of the puzzle list. On a first launch, onResume calls postUserData to sync the
 * account, and a successful sync calls checkUserInit, which calls the subclass's fetchMainData. On
 * later resumes, a newly created screen calls checkUserInit after a delay without syncing.
 * handleResponse records deleted-user and share-point state, stores promotion puzzles, and inserts
 * puzzles on a serial background executor while a horizontal progress dialog advances.
 * finishInsert then reports back to the ViewCallback on the UI thread. The progress and error
 * dialogs are shared across these steps, and onDestroy dismisses and clears them.
 */
package app.main.list;

import com.fenrevik.main.BaseMainActivity;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.data.promotion.PromotionPuzzleRepository;

import viewmodel.PuzzleViewModel;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenrevik.R;

import java.util.List;

import app.prefs.AppUtils;
import app.prefs.PreferenceStore;

import app.data.MainDataResponse;

import api.model.PuzzleSyncRequest;
import api.model.ReferralInfo;

import app.account.AccountData;
import app.account.PuzzleItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import app.api.ApiClient;
import app.api.ApiService;

public abstract class PuzzleController {
    /**
     * stopLoading leaves loading on while waitingForResume is true, so the indicator holds through
     * the first-launch sync.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean clearable = new ObservableBoolean(false);
    public final ObservableBoolean actionEnabled = new ObservableBoolean(false);
    public final ObservableBoolean hidden = new ObservableBoolean(false);
    public final ObservableField<String> pointText = new ObservableField<>();
    public final ObservableField<String> subtitleText = new ObservableField<>("");
    public final boolean promotionEnabled;
    /**
     * Read once from resources at construction; when true, updatePointText blanks pointText.
     */
    public final boolean pointsHidden;
    protected ViewCallback callback;
    protected BaseMainActivity activity;
    protected PuzzleViewModel viewModel;
    protected AccountData user;
    /**
     * Each insert's result is OR-ed into puzzleInserted and addedPuzzle, so they stay true until
     * reset. Only addedPuzzle is kept across recreation by saveState.
     */
    protected boolean puzzleInserted = false;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    private boolean addedPuzzle;
    /**
     * Set by a first-launch onResume and cleared at the end of handleResponse. It gates the
     * delayed progress dialog, the deleted-user message and stopLoading.
     */
    private boolean waitingForResume = false;
    /**
     * Persisted by saveState under the key "mIsAppStartUp".
     */
    private boolean deletedUserShown = false;
    private final PreferenceStore prefs;
    private final PromotionPuzzleRepository promotionRepository;

    /**
     * ViewModelProvider is scoped to the activity, so this PuzzleViewModel is the same instance
     * any other requester in that activity receives.
     */
    public PuzzleController(BaseMainActivity activity, ViewCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.user = activity.getBaseApp().getSettings();
        prefs = PreferenceStore.getInstance(this.activity);
        promotionRepository = new PromotionPuzzleRepository(this.activity);
        viewModel = new ViewModelProvider(activity).get(PuzzleViewModel.class);
        promotionEnabled = this.activity.getResources().getBoolean(R.bool.promotion_enabled);
        pointsHidden = this.activity.getResources().getBoolean(R.bool.hide_points);
    }

    /**
     * Progress is observed with the fragment as lifecycle owner. For any other callback type
     * nothing observes it, and the dialog's extra steps beyond the puzzle count are never filled.
     */
    private void observeProgress(final int maxProgress, final int extraSteps) {
        if (!(callback instanceof BaseMainFragment)) return;
        BaseMainFragment fragment = (BaseMainFragment) callback;
        viewModel.getProgress().observe(fragment, progress -> updateProgress(maxProgress, extraSteps, progress));
    }

    private void finishLoading() {
        if (callback == null) return;
        callback.onDataDone();
    }

    private void onNegativeClicked(DialogInterface dialogInterface, int i) {
        activity.closeMenu();
    }

    private static void doNothing() {
    }

    private void refreshPuzzles() {
        clearRecentPuzzles();
        if (callback != null) {
            // reloadTabs requires a Runnable; a no-op is passed because nothing has to follow this
            // reload.
            callback.reloadTabs(PuzzleController::doNothing);
        }
    }

    private void onPositiveClicked(DialogInterface dialogInterface, int i) {
        activity.closeMenu();
        loading.set(true);
        // refreshPuzzles runs 200 ms later on this thread's looper, after the menu is closed.
        // loading is set first so the indicator shows during the wait.
        new Handler().postDelayed(() -> refreshPuzzles(), 200);
    }

    private void showProgressIfNeeded() {
        // Skips when a progress or error dialog already exists, so the delayed call from onResume
        // doesn't stack a second dialog, and once handleResponse has ended the first-launch wait.
        if (waitingForResume && progressDialog == null && alertDialog == null)
            showProgress();
    }

    private void retryUserInit(long timestamp) {
        checkUserInit(timestamp);
    }

    /**
     * Retry repeats the whole sync, not only the main-data fetch. On success, checkUserInit
     * dismisses the error dialog.
     */
    private void onRetryClicked(DialogInterface dialogInterface, int i) {
        loading.set(true);
        postUserData();
    }

    public boolean isPuzzleInserted() {
        return puzzleInserted;
    }

    /**
     * With callback nulled, later async completions skip their ViewCallback calls. The repository
     * is destroyed, so this controller is not meant to load again after this.
     */
    public void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        if (alertDialog != null) alertDialog.dismiss();
        callback = null;
        alertDialog = null;
        progressDialog = null;
        promotionRepository.destroy();
    }

    /**
     * Whether this is a first fetch depends on AppUtils finding a stored post timestamp.
     * insertPuzzles writes one under post_timestamp after each insert.
     */
    public void onResume(boolean isCreated) {
        long timestamp = AppUtils.getLastPostTimestamp(prefs);
        boolean isFirstFetched = !AppUtils.hasPostTimestamp(prefs);
        Timber.d("onResume() timestamp:%d", timestamp);
        // Any previous dialog is hidden but its reference is kept, so the delayed
        // showProgressIfNeeded will not open a second one.
        dismissProgress();
        if (isFirstFetched) {
            loading.set(true);
            waitingForResume = true;
            activity.onFirstLaunch();
            activity.onFirstSync();
            // After 1 s, the indeterminate dialog appears only if the sync is still pending and no
            // dialog exists.
            new Handler().postDelayed(() -> showProgressIfNeeded(), 1000);
            postUserData();
        } else {
            // When the flag is false or missing, both tutorial flags are written as false
            // explicitly.
            if (!prefs.getBoolean("playable_tutorial_enabled", false)) {
                prefs.putBoolean("playable_tutorial_enabled", false);
                prefs.putBoolean("is_running_playable_tutorial", false);
            }
            if (isCreated) {
                // A freshly created screen refetches main data after 1 s from the stored
                // timestamp, without repeating the sync.
                new Handler().postDelayed(() -> retryUserInit(timestamp), 1000);
            }
        }
        updatePointText();
        actionEnabled.set(!activity.isActionDisabled());
    }

    /**
     * The dialog is assigned even when the activity is finishing. progressDialog then becomes
     * non-null without being shown, which also blocks showProgressIfNeeded.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(activity.getResources().getString(R.string.loading_title));
        progressDialog.setMessage(activity.getResources().getString(R.string.loading_message));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * The maximum is the puzzle count plus the extra steps. The subclass receives this dialog
     * during insert, and updateProgress sets the later steps.
     */
    private void showProgressWithMax(final int maxProgress) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(activity.getResources().getString(R.string.loading_title));
        progressDialog.setMessage(activity.getResources().getString(R.string.loading_message));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(maxProgress);
        progressDialog.incrementProgressBy(0);
        if (!activity.isFinishing())
            progressDialog.show();
    }

    /**
     * Does nothing once the activity is finishing or destroyed, and never clears the field.
     */
    private void dismissProgress() {
        if (!(activity.isFinishing() || activity.isDestroyed())) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Runs on the UI thread after the background insert.
     */
    private void finishInsert(boolean isFirstFetched) {
        dismissProgress();
        if (callback == null) return;
        // On a first fetch, finishLoading waits for reloadTabs. Later fetches report onDataDone
        // immediately.
        if (isFirstFetched) {
            callback.reloadTabs(() -> finishLoading());
        } else {
            callback.onDataDone();
        }
    }

    /**
     * Runs on AsyncTask.SERIAL_EXECUTOR, so UI work is posted with runOnUiThread. isFirstFetched
     * is read before post_timestamp is written below, so it reflects whether any insert had stored
     * a timestamp before this one.
     */
    private void insertPuzzles(MainDataResponse response, final int maxProgress, final int extraSteps) {
        Timber.d("puzzle insert start:%d", response.getPuzzles().size());
        boolean isFirstFetched = !AppUtils.hasPostTimestamp(prefs);
        // The current progress dialog is handed to the subclass along with the puzzles.
        boolean isComplete = insertPuzzleList(response.getPuzzles(), progressDialog);
        addedPuzzle |= isComplete;
        puzzleInserted |= isComplete;
        prefs.putLong("post_timestamp", response.getPostTimestamp());
        Timber.d("puzzle insert complete:%s", response.getPostTimestamp());
        // Tutorial setup needs the helper to report the tutorial available but not enabled, and
        // playable_tutorial_enabled still false. Setup then sets that flag true, which keeps later
        // inserts from repeating it.
        if (!PlayableTutorialHelper.isEnabled(activity.getApplication())
                && !prefs.getBoolean("playable_tutorial_enabled", false)
                && PlayableTutorialHelper.isAvailable(activity.getApplication())) {

            activity.runOnUiThread(() -> observeProgress(maxProgress, extraSteps));
            // Blocks this background thread on the view model's tryAcquire. The outcome is only
            // logged, and remote config is applied either way.
            if (viewModel.tryAcquire(3L)) {
                Timber.v("RemoteConfig success tryAcquire");
            } else {
                Timber.v("RemoteConfig tryAcquire time out");
            }
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            PlayableTutorialHelper.applyConfig(activity, remoteConfig);
            prefs.putBoolean("playable_tutorial_enabled", true);
            prefs.putBoolean("is_running_playable_tutorial", true);
            prefs.putBoolean("is_shown_tutorial", true);
        }
        activity.runOnUiThread(() -> finishInsert(isFirstFetched));
    }

    /**
     * Called on the UI thread by the LiveData observer, so progressDialog must already exist. The
     * cast truncates: a progress of 0.33 with 20 extra steps adds 6.
     */
    private void updateProgress(final int maxProgress, final int extraSteps, Float progress) {
        // With 100 puzzles, extraSteps is 20 and the dialog max is 120. A progress of 0.5 sets 100
        // + 10 = 110.
        final int count = maxProgress + (int) (progress * extraSteps);
        Timber.v("%f", progress);
        progressDialog.setProgress(count);
    }

    /**
     * Sends the current account settings to the sync endpoint without blocking. loading is set
     * here as well, so a retry from the error dialog shows the indicator.
     */
    protected void postUserData() {
        Timber.d("postUserData()");
        loading.set(true);
        final PuzzleSyncRequest request = new PuzzleSyncRequest(activity.getBaseApp().getSettings());
        final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
        final ApiService apiService = ApiClient.getService();
        analytics.logEvent("request_postUserData", null);
        // Success stores the invite code and affiliate config, then goes on to checkUserInit with
        // timestamp 0. A failed call, a non-2xx status or an empty body opens the error dialog
        // instead.
        apiService.synchronize(request).enqueue(new Callback<ReferralInfo>() {
            @Override
            public void onFailure(@NonNull Call<ReferralInfo> call, @NonNull Throwable t) {
                Timber.d("postUserData() fail:%s", t.getMessage());
                Bundle bundle = new Bundle();
                bundle.putString("cause", t.getClass().getSimpleName());
                analytics.logEvent("failed_to_postUserData", bundle);
                showErrorDialog(false);
            }

            @Override
            public void onResponse(@NonNull Call<ReferralInfo> call, @NonNull Response<ReferralInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PreferenceStore settings = PreferenceStore.getInstance(activity);
                    ReferralInfo responseBody = response.body();
                    user.setInviteCode(responseBody.inviteCode);
                    settings.putJson("affiliate_config", responseBody.affiliate);
                    checkUserInit(0L);
                } else {
                    Timber.d("postUserData() error:%s", response.errorBody());
                    // Only HTTP 503 selects the maintenance message.
                    showErrorDialog(response.code() == 503);
                }
            }
        });
    }

    /**
     * Uses the same keys as saveState; a null bundle keeps the current values.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            addedPuzzle = savedInstanceState.getBoolean("mIsAddedPuzzle", false);
            deletedUserShown = savedInstanceState.getBoolean("mIsAppStartUp", false);
        }
    }

    public void saveState(@NonNull Bundle outState) {
        outState.putBoolean("mIsAddedPuzzle", addedPuzzle);
        outState.putBoolean("mIsAppStartUp", deletedUserShown);
    }

    public void setClearable(boolean clearable) {
        this.clearable.set(clearable);
    }

    /**
     * The subtitle always includes the point count, even when pointsHidden blanks the main text.
     */
    public void updatePointText() {
        if (pointsHidden) {
            pointText.set("");
        } else {
            pointText.set(activity.getString(R.string.point_text, user.getPoint()));
        }
        subtitleText.set(activity.getString(R.string.point_subtitle, user.getPoint()));
    }

    /**
     * If no progress dialog exists, one is created first, so the error shows over a blocking
     * dialog. The alert is built once and reused. Its message is reset each time it is shown,
     * because the cause can change between maintenance, server and network errors.
     */
    protected void showErrorDialog(boolean isMaintenance) {
        if (!(activity.isFinishing() || activity.isDestroyed())) {
            loading.set(false);
            if (progressDialog == null) showProgress();
            int resId;
            if (isMaintenance) {
                resId = R.string.maintenance_message;
            } else {
                // Whether AppUtils reports a connection decides between the server and network
                // wording.
                resId = (AppUtils.isNetworkConnected(activity)) ? R.string.server_error_message : R.string.network_error_message;
            }
            if (alertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setTitle(R.string.error_title);
                builder.setMessage(resId);
                builder.setPositiveButton(R.string.retry, (dialogInterface, i) -> onRetryClicked(dialogInterface, i));
                alertDialog = builder.create();
            }
            if (!alertDialog.isShowing()) {
                alertDialog.setMessage(activity.getString(resId));
                alertDialog.show();
            }
        }
    }

    public void startLoading() {
        loading.set(true);
    }

    /**
     * Does nothing while the playable tutorial is enabled.
     */
    public void openTutorial() {
        if (PlayableTutorialHelper.isEnabled(activity.getApplication())) {
            return;
        }
        activity.closeMenu();
        activity.startTutorial();
    }

    protected void handleResponse(MainDataResponse response) {
        // The deleted-user message shows at most once, tracked by deletedUserShown (saved across
        // recreation). It is suppressed during the first-launch wait.
        if (!waitingForResume && !deletedUserShown && response.isDeletedUser()) {
            AppUtils.showMessageRes(activity, R.string.deleted_user_message);
            deletedUserShown = true;
        }
        // Stored on every response, so the flag returns to false once the server stops reporting a
        // deleted user.
        prefs.putBoolean("deleted_user", response.isDeletedUser());
        // Points are added to the local user before the message, so updatePointText shows the new
        // total.
        if (response.getSharePoint() > 0) {
            Timber.d("show share point dialog.");
            user.addPoint(response.getSharePoint());
            updatePointText();
            AppUtils.showMessage(activity, activity.getString(R.string.share_point_message, response.getSharePoint()));
        }
        // Stored promotion puzzles are replaced only when the resource flag is on and the response
        // carries a list. The subclass's isPromotionPuzzle is passed as the test.
        if (activity.getResources().getBoolean(R.bool.store_promotion_puzzles)) {
            List puzzles = response.getPromotionPuzzles();
            Timber.d("promotionPuzzles -> size:%d", puzzles == null ? null : puzzles.size());
            if (puzzles != null) {
                promotionRepository.replace(puzzles, this::isPromotionPuzzle);
            }
        }
        Timber.d("Got puzzle data count:%d", response.getPuzzles().size());
        if (response.getPuzzles().size() > 0) {
            final int maxProgress = response.getPuzzles().size();
            // The extra steps are 20% of the count, truncated. 7 puzzles give (int) 1.4 = 1 and a
            // dialog maximum of 8; fewer than 5 puzzles add none.
            final int extraSteps = (int) (maxProgress * 0.2);
            dismissProgress();
            showProgressWithMax(maxProgress + extraSteps);
            // The serial executor runs inserts from repeated responses one after another, never
            // overlapping.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> insertPuzzles(response, maxProgress, extraSteps));
        } else {
            // With no puzzles, completion is reported at once and post_timestamp is left
            // unchanged.
            dismissProgress();
            if (callback != null) callback.onDataDone();
        }
        // Cleared once insert work is queued, even though it may still be running, so stopLoading
        // can clear loading from now on.
        waitingForResume = false;
    }

    /**
     * Does nothing unless clearable was set. The positive button clears recent puzzles after 200
     * ms and reloads the tabs; the negative one only closes the menu.
     */
    public void clearRecent() {
        Timber.d("clearRecent");
        if (!clearable.get()) return;
        activity.closeMenu();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.clear_recent_message);
        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> onNegativeClicked(dialogInterface, i));
        builder.setPositiveButton(R.string.clear, (dialogInterface, i) -> onPositiveClicked(dialogInterface, i));
        builder.show();
    }

    public void resetPuzzleInserted() {
        puzzleInserted = false;
    }

    public void resetAddedPuzzle() {
        addedPuzzle = false;
    }

    /**
     * The error dialog is dismissed but kept, so showErrorDialog can reuse it. If error_user_init
     * is stored, user data and settings are cleared and the init-error screen replaces the fetch.
     */
    protected void checkUserInit(long timestamp) {
        if (alertDialog != null) alertDialog.dismiss();
        if (prefs.getBoolean("error_user_init", false)) {
            activity.clearUserData();
            activity.resetSettings();
            activity.showInitErrorScreen();
        } else {
            // Calls from this method always pass a campaign timestamp of 0.
            fetchMainData(timestamp, 0);
        }
    }

    public void stopLoading() {
        if (!waitingForResume) loading.set(false);
    }

    protected abstract void clearRecentPuzzles();

    /**
     * Called off the UI thread; the boolean result is OR-ed into addedPuzzle and puzzleInserted.
     */
    protected abstract boolean insertPuzzleList(List<? extends PuzzleItem> puzzles, ProgressDialog progressDialog);

    protected abstract void fetchMainData(long timestamp, long campaignTimestamp);

    protected abstract boolean isPromotionPuzzle(int puzzleId);

    public boolean isAddedPuzzle() {
        return addedPuzzle;
    }

    /**
     * On a first fetch, onDataDone is reported only when reloadTabs runs the Runnable it was
     * given.
     */
    public interface ViewCallback {
        void reloadTabs(Runnable callback);

        void onDataDone();

        void onDataRefresh();
    }
}
