/*
 * Shared base for the app's screens. It launches child screens with an extra holding a fresh
 * random id and, where given, a background-music type ordinal, and it registers that id in the
 * application's static list so the app can tell whether any screen is active. On creation each
 * screen reads both extras back, falling back to a new id and the OTHER type. onResume
 * re-registers the id and asks the application for music, while onPause (unless finishing) and
 * onDestroy unregister the id and release the music. Sound effects and sync calls are forwarded to
 * the BaseApplication instance, with the stored bgmType deciding effect volume.
 */
package com.fenrevik.base;

import bgm.BgmCatalog;
import drawable.WrappedDrawable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.fenrevik.R;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public abstract class BaseActivity extends AppCompatActivity {
  /**
   * When false, onResume does not ask the application for this screen's music. It is a boxed
   * Boolean, so setting it to null would make the unboxing in onResume throw.
   */
  protected Boolean bgmResumable = true;
  /**
   * Set in onCreate from the bgm_type extra and null before that, so playSound and the lifecycle
   * hooks depend on onCreate having run first.
   */
  protected BgmCatalog.BgmType bgmType;
  /**
   * Id held in BaseApplication's active list while this screen is resumed. It comes from the
   * launching intent or is generated in onCreate.
   */
  private String activityId;

  protected static void startActivityWithResult(Activity activity, Intent intent, int requestCode) {
    startActivityWithBgm(activity, intent, requestCode, BgmCatalog.BgmType.OTHER);
  }

  protected static void startActivityWithBgm(Activity activity,
                                             Intent intent,
                                             int requestCode,
                                             BgmCatalog.BgmType bgmType) {
    // Only the ordinal travels in the intent, and onCreate maps it back with values(), so
    // reordering BgmType changes what an already-built intent decodes to.
    intent.putExtra("bgm_type", bgmType.ordinal());
    final String activityId = UUID.randomUUID().toString();
    intent.putExtra("activity_id", activityId);
    loggedStartActivityForResult(activity, intent, requestCode);
    // The id is registered right after the start call, so the app is not counted idle between this
    // screen's onPause and the new screen's onResume. The later re-add in onResume is ignored as a
    // duplicate.
    BaseApplication.addActivityId(activityId);
  }

  /**
   * Fragment variant that sets only the id and no bgm_type, so the started screen falls back to
   * OTHER in onCreate.
   */
  protected static void startFragmentWithResult(Fragment fragment, Intent intent, int requestCode) {
    final String activityId = UUID.randomUUID().toString();
    intent.putExtra("activity_id", activityId);
    loggedStartFragmentActivityForResult(fragment, intent, requestCode);
    BaseApplication.addActivityId(activityId);
  }

  /**
   * Opens the given screen from a fragment, with no result expected back.
   */
  public static void openActivity(Fragment fragment, Class<? extends Activity> activityClass) {
    startFragmentWithResult(fragment, new Intent(fragment.getContext(), activityClass), 0);
  }

  public String getScreenTitle() {
    return getString(R.string.screen_title);
  }

  public BaseApplication getBaseApp() {
    return (BaseApplication) getApplication();
  }

  public boolean syncIfNeeded() {
    return getBaseApp().syncIfNeeded();
  }

  protected void playClearSound() {
    playSound(BaseApplication.SoundEffect.CLEAR);
  }

  public void playSound(@NotNull BaseApplication.SoundEffect soundEffect) {
    getBaseApp().playSoundEffect(soundEffect, bgmType);
  }

  public void playTapSound() {
    playSound(BaseApplication.SoundEffect.TAP);
  }

  /**
   * Does nothing when the drawable resource resolves to null or the view with that id is missing
   * or not an ImageView. Otherwise it shows the drawable wrapped in WrappedDrawable.
   */
  protected void setupBackgroundImage() {
    final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.background_image);
    if (drawable != null && findViewById(R.id.background_image) instanceof ImageView) {
      ((ImageView) findViewById(R.id.background_image)).setImageDrawable(new WrappedDrawable(drawable));
    }
  }

  public void markSyncPending() {
    getBaseApp().markSyncPending();
  }

  public void requestSync() {
    getBaseApp().requestSync();
  }

  @Override
  public void onBackPressed() {
    // The tap sound is started before the default back handling, which may finish this screen.
    playTapSound();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // While this screen is in front, the hardware volume keys adjust the music stream.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    // setStatusBarColor exists only from API 21, hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar));
    }
    activityId = getIntent().getStringExtra("activity_id");
    final int bgmTypeNumeral = getIntent().getIntExtra("bgm_type", BgmCatalog.BgmType.OTHER.ordinal());
    // A screen started without the helpers above gets its own id, so registration in onResume
    // still works.
    if (activityId == null) activityId = UUID.randomUUID().toString();
    // An ordinal outside 0..values().length-1 would throw ArrayIndexOutOfBoundsException here.
    bgmType = BgmCatalog.BgmType.values()[bgmTypeNumeral];
  }

  @Override
  protected void onDestroy() {
    BaseApplication.removeActivityId(activityId);
    getBaseApp().releaseActivityBgm(bgmType);
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // When finishing, cleanup is left to onDestroy. Otherwise the id and music are released now
    // and taken again in onResume.
    if (!isFinishing()) {
      BaseApplication.removeActivityId(activityId);
      getBaseApp().releaseActivityBgm(bgmType);
    }
    super.onPause();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // addActivityId ignores duplicates, so resuming after the launch-time registration still
    // leaves one entry.
    BaseApplication.addActivityId(activityId);
    if (bgmResumable) getBaseApp().requestActivityBgm(bgmType);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  // Logs the call and skips it when there is no intent.
  public static void loggedStartActivityForResult(Activity activity, Intent intent, int requestCode) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
    if (intent == null) {
      return;
    }
    activity.startActivityForResult(intent, requestCode);
  }

  // Logs the call and skips it when there is no intent.
  public static void loggedStartFragmentActivityForResult(Fragment fragment, Intent intent, int requestCode) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
    if (intent == null) {
      return;
    }
    fragment.startActivityForResult(intent, requestCode);
  }
}
