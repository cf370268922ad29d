/*
 * Application base holding process-wide state shared by every screen: a static list of active
 * screen ids, static prize-event listeners and per-instance app-state listeners. Loading the class
 * loads a native library and enables vector resources. onCreate registers the instance for process
 * lifecycle events and ties sound to them: a process pause releases the sound player, and a
 * process resume rebuilds it on the serial background executor and reports notification
 * permissions as analytics user properties. Sound effects from screens go through playSoundEffect,
 * which resolves the effect to a loaded id and scales volume by the screen's music type and the
 * sound settings. Account, sync and music handling are left to subclasses.
 */
package com.fenrevik.base;

import app.account.AccountData;
import bgm.BgmCatalog;
import callback.Callback;
import dialog.DialogOptions;
import prize.PrizeEvent;
import log.CrashReportingTree;
import app.prefs.AppUtils;
import app.prefs.PreferenceStore;
import app.prefs.StartupInitializer;
import app.settings.SoundSettings;
import state.AppState;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.stetho.Stetho;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrevik.R;
import com.fenrevik.main.settings.detail.account.AccountSettingsPage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public abstract class BaseApplication extends MultiDexApplication implements LifecycleObserver {
  /**
   * Copy-on-write lists, so dispatchEvent can iterate while a listener adds or removes itself.
   */
  private static final List<Callback<PrizeEvent>> eventListeners;
  /**
   * Ids of screens currently counted as active. addActivityId rejects duplicates, so each id
   * appears at most once.
   */
  private static final List<String> activityIds;
  private static final List<Callback<AppState>> stateListeners;

  static {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    // The native library is loaded before any instance exists. If loading fails, class
    // initialization fails.
    System.loadLibrary("fenrevik");
    activityIds = new ArrayList<>();
    eventListeners = new CopyOnWriteArrayList<>();
    stateListeners = new CopyOnWriteArrayList<>();
  }

  protected BgmCatalog soundPlayer;

  public static void addActivityId(String activityId) {
    if (!activityIds.contains(activityId)) activityIds.add(activityId);
  }

  public static boolean isIdle() {
    // True when no screen id is registered. Size is never negative, so this equals a check for
    // zero.
    return activityIds.size() <= 0;
  }

  public static void removeActivityId(String activityId) {
    // Removes one occurrence. An id that is not in the list changes nothing.
    activityIds.remove(activityId);
  }

  /**
   * Runs on the serial executor from onApplicationResume. The review flag is written only when its
   * key is absent, so later resumes keep the first stored value.
   */
  private void initializeSettings() {
    final PreferenceStore store = PreferenceStore.getInstance(this);
    if (!store.contains("invalidate_review_for_already_installed_user")) {
      final boolean uninstalledButReinstalled = AppUtils.hasPostTimestamp(store);
      store.putBoolean("invalidate_review_for_already_installed_user", uninstalledButReinstalled);
    }
    if (!store.contains("sound_settings")) {
      SoundSettings.getInstance(this);
    }
    // The player is null on first start and after each process pause, so it is rebuilt and loaded
    // here.
    if (soundPlayer == null) {
      initSound();
      loadSounds();
    }
  }

  public static void dispatchEvent(PrizeEvent event) {
    for (final Callback<PrizeEvent> listener : eventListeners) {
      listener.call(event);
    }
  }

  public static void addEventListener(Callback<PrizeEvent> listener) {
    eventListeners.add(listener);
  }

  public static void removeEventListener(Callback<PrizeEvent> listener) {
    eventListeners.remove(listener);
  }

  protected void initAdjust() {
    final String appToken = getString(R.string.adjust_app_token);
    final String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
    final LogLevel logLevel = LogLevel.SUPRESS;
    AdjustConfig config = new AdjustConfig(this, appToken, environment);
    config.setLogLevel(logLevel);
    // Events are buffered and the start is delayed by 10 seconds. The external device id is the
    // uuid from the subclass's account settings.
    config.setEventBufferingEnabled(true);
    config.setDelayStart(10.0d);
    final String uuid = getSettings().getUuid();
    config.setExternalDeviceId(uuid);
    Adjust.onCreate(config);
    // The tracker below forwards every activity pause and resume to Adjust.
    registerActivityLifecycleCallbacks(new AdjustActivityTracker());
  }

  protected void initSound() {
    // Any existing player is released first, so a repeated call does not leave the old one loaded.
    releaseSound();
    soundPlayer = new BgmCatalog();
    for (final SoundEffect effect : SoundEffect.values()) {
      // Each effect is loaded by its raw resource id, and playSoundEffect later looks up the sound
      // id by that same resId.
      soundPlayer.load(effect.resId);
    }
  }

  public abstract boolean syncIfNeeded();

  protected void playSound(int soundId, @NotNull BgmCatalog.BgmType bgmType) {
    playSoundAtVolume(soundId, bgmType, 1.0f);
  }

  protected void playSoundAtVolume(int soundId, @NotNull BgmCatalog.BgmType bgmType, float volumeScale) {
    // Does nothing when the player has been released or sound effects are disabled in the
    // settings.
    if (soundPlayer == null) return;
    final SoundSettings appSound = SoundSettings.getInstance(getApplicationContext());
    if (!appSound.isSeEnabled()) return;
    final float seVolume = BgmCatalog.getVolume(appSound, bgmType);
    // Example: a type volume of 0.5 with the volumeScale of 1.0 passed by playSound plays at 0.5.
    soundPlayer.play(soundId, seVolume * volumeScale);
  }

  public void playSoundEffect(@NotNull SoundEffect effect, @NotNull BgmCatalog.BgmType bgmType) {
    if (soundPlayer == null) return;
    // Maps the resource to the id that was assigned when initSound loaded it.
    playSound(soundPlayer.getSoundId(effect.resId), bgmType);
  }

  public abstract void releaseActivityBgm(BgmCatalog.BgmType bgmType);

  public abstract void requestSync();

  public abstract void requestActivityBgm(BgmCatalog.BgmType bgmType);

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onApplicationPause() {
    Timber.d("ProcessLifecycle_onPause");
    // A process pause, once no activity is resumed, frees the player. onApplicationResume builds
    // it again.
    releaseSound();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onApplicationResume() {
    Timber.d("ProcessLifecycle_onResume");
    // Settings and sound setup run off the main thread on the shared serial executor, one task
    // after another.
    AsyncTask.SERIAL_EXECUTOR.execute(this::initializeSettings);
    // On every process resume, both user properties are reported as the strings authorized or
    // denied.
    final String status = NotificationManagerCompat.from(this).areNotificationsEnabled() ? "authorized" : "denied";
    FirebaseAnalytics.getInstance(this).setUserProperty("notification_status", status);
    final String specialPrizeStatus = getSettings().getNotificationSpecialPrize() ? "authorized" : "denied";
    FirebaseAnalytics.getInstance(this).setUserProperty("notify_sp_prize_status", specialPrizeStatus);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // With this observer in place, onApplicationResume runs when the first screen resumes, and
    // that is what first creates the sound player.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    Timber.plant(new CrashReportingTree());
    StartupInitializer.init(this);
    final PreferenceStore store = PreferenceStore.getInstance(this);
    // The flag follows the same rule as initializeSettings: it is stored only once, from
    // AppUtils.hasPostTimestamp.
    if (!store.contains("should_hide_review_request_after_puzzle")) {
      final boolean uninstalledButReinstalled = AppUtils.hasPostTimestamp(store);
      store.putBoolean("should_hide_review_request_after_puzzle", uninstalledButReinstalled);
    }
    // The inspector opens the app's data to the debug bridge, so only a debuggable build starts it.
    if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      Stetho.initialize(Stetho.newInitializerBuilder(this)
          .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
          .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this)).build());
    }
  }

  protected void loadSounds() {
    // Passes getBaseContext to the player's init. Skipped while no player exists.
    if (soundPlayer != null) soundPlayer.init(getBaseContext());
  }

  public abstract AccountData getSettings();

  public abstract void syncPuzzles(boolean all);

  @NotNull
  public abstract String getAnalyticsTag();

  public abstract void markSyncPending();

  public void addStateListener(Callback<AppState> listener) {
    stateListeners.add(listener);
  }

  /**
   * Listeners run on the caller's thread, in the order they were added.
   */
  public void dispatchState(AppState appState) {
    for (final Callback<AppState> listener : stateListeners) {
      listener.call(appState);
    }
  }

  protected void releaseSound() {
    if (soundPlayer != null) {
      soundPlayer.release();
      soundPlayer = null;
    }
  }

  public void removeStateListener(Callback<AppState> listener) {
    stateListeners.remove(listener);
  }

  public abstract void importAccountData(String json, @NotNull DialogOptions.DialogOption progress);

  public abstract void deleteAllData(AccountSettingsPage.DataDeletedListener listener);

  public enum SoundEffect {
    TAP(R.raw.se_tap),
    CLEAR(R.raw.se_clear),
    DIALOG_LAUNCH(R.raw.se_dialog_launch),
    DIALOG_POINT(R.raw.se_dialog_point),
    DIALOG_ACCENT(R.raw.se_dialog_accent);
    /**
     * Raw resource id that initSound loads and playSoundEffect uses as the lookup key.
     */
    final int resId;

    SoundEffect(int resId) {
      this.resId = resId;
    }
  }

  /**
   * Adjust only gets pause and resume here, and the other callbacks are left empty.
   */
  private static final class AdjustActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
      Adjust.onPause();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
      Adjust.onResume();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }
  }
}
