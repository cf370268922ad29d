/*
 * Shows a share panel that plays the recorded movie when the host activity reports one ready and
 * its file exists, or the saved preview bitmap otherwise. Share buttons pass the chosen target to
 * the activity and leave the dialog open. Done, a back press or an outside touch all report
 * onDismissed to a host that implements Listener. Playback runs through VideoView callbacks:
 * setting the path leads to onVideoPrepared, which shows the first frame, wires the play button
 * and fades the video in before starting it. Completion rewinds to the first frame. The cancelled
 * and videoReady flags gate those steps.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.SquareButtonPanelBase;
import app.prefs.BitmapSaver;

import com.fenrevik.coloring.R;
import com.fenrevik.coloring.puzzle.PuzzleActivity;

import java.io.File;
import java.util.Objects;

public class PuzzleVideoDialog extends DialogFragment {
  private Listener listener;
  /**
   * Kept as a field because the delayed playVideo and the media callbacks use it after
   * onCreateDialog has returned.
   */
  private SquareButtonPanelBase binding;
  /**
   * Set only in onCancel. startVideo checks it so that a fade ending after a back press or outside
   * touch does not start playback.
   */
  private boolean cancelled = false;
  /**
   * True from preparation until an error. While false, play-button taps and completion rewinds do
   * nothing; the play button is wired only after preparation.
   */
  private boolean videoReady = false;

  private static void onTwitterClicked(PuzzleActivity activity, View v) {
    activity.playTapSound();
    activity.shareWhenReady(PuzzleActivity.ShareTarget.TWITTER);
  }

  private static void onInstagramClicked(PuzzleActivity activity, View v) {
    activity.playTapSound();
    activity.shareWhenReady(PuzzleActivity.ShareTarget.INSTAGRAM);
  }

  private static void onOtherShareClicked(PuzzleActivity activity, View v) {
    activity.playTapSound();
    activity.shareWhenReady(PuzzleActivity.ShareTarget.OTHER);
  }

  private void onDoneClicked(PuzzleActivity activity, View v) {
    activity.playTapSound();
    dismiss();
    if (listener != null) {
      listener.onDismissed();
    }
  }

  /**
   * This is not a resume: a tap while paused seeks to 0 and restarts. For example, pausing at 3 s
   * and tapping again plays from 0 s.
   */
  private void onVideoClicked(MediaPlayer mp, View v) {
    if (!videoReady) {
      return;
    }
    if (mp.isPlaying()) {
      mp.pause();
    } else {
      mp.seekTo(0);
      mp.start();
    }
  }

  private void startVideo(MediaPlayer mp) {
    if (!cancelled) {
      mp.start();
    }
  }

  private void onVideoPrepared(MediaPlayer mp) {
    videoReady = true;
    // Show the first frame, then rewind
    mp.start();
    mp.pause();
    mp.seekTo(0);
    binding.playButton.setOnClickListener(v -> onVideoClicked(mp, v));
    // Playback starts only when the 200 ms fade to full opacity has ended, and only if the dialog
    // was not cancelled meanwhile.
    ViewCompat.animate(binding.videoView).setDuration(200).alpha(1).withEndAction(() ->
      startVideo(mp));
  }

  private void onVideoCompleted(MediaPlayer mp) {
    if (!videoReady) {
      return;
    }
    mp.start();
    mp.pause();
    mp.seekTo(0);
  }

  /**
   * Setting the path starts preparation, which ends in onVideoPrepared.
   */
  private void playVideo(File currentMovieFile) {
    binding.videoView.setVisibility(View.VISIBLE);
    binding.videoView.setVideoPath(currentMovieFile.getPath());
  }

  private void attachListener(Context context) {
    if (context instanceof Listener) {
      listener = (Listener) context;
    }
  }

  public static void show(PuzzleActivity activity) {
    final FragmentManager fm = activity.getSupportFragmentManager();

    final Fragment oldFragment = fm.findFragmentByTag("puzzle_fill_dialog");
    if (oldFragment != null) {
      return;
    }

    final Fragment newFragment = new PuzzleVideoDialog();
    if (newFragment.isDetached()) {
      return;
    }

    final FragmentTransaction ft = fm.beginTransaction();
    ft.add(newFragment, "puzzle_fill_dialog");
    ft.commitAllowingStateLoss();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachListener(context);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On API 23+ the listener is attached in onAttach(Context)
    if (Build.VERSION.SDK_INT > 22) {
      return;
    }
    attachListener(activity);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    cancelled = true;
    if (listener != null) {
      listener.onDismissed();
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final PuzzleActivity activity = (PuzzleActivity) getActivity();
    Objects.requireNonNull(activity);

    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                                      R.layout.square_button_panel_base, null, false);

    binding.shareTwitterButton.setOnClickListener(v -> onTwitterClicked(activity, v));
    binding.shareInstagramButton.setOnClickListener(v -> onInstagramClicked(activity, v));
    binding.shareOtherButton.setOnClickListener(v -> onOtherShareClicked(activity, v));
    binding.shareDoneButton.setOnClickListener(v -> onDoneClicked(activity, v));

    // Returning false leaves the error unhandled, so MediaPlayer then calls the completion
    // listener. With videoReady false, onVideoCompleted returns without touching the player.
    binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        videoReady = false;
        return false;
      }
    });
    // Places the video surface above the dialog's window, so the window does not cover it.
    binding.videoView.setZOrderOnTop(true);
    binding.videoView.setOnPreparedListener(this::onVideoPrepared);
    binding.videoView.setOnCompletionListener(this::onVideoCompleted);

    final File currentMovieFile = activity.getCurrentMovieFile();
    if (activity.isMovieReady() && currentMovieFile.exists()) {
      // The Handler uses the calling thread's looper, so playVideo runs on the UI thread 200 ms
      // later.
      new Handler().postDelayed(() -> playVideo(currentMovieFile), 200);
    } else {
      // No movie available: show the still image instead
      final Bitmap bitmap =
          BitmapSaver.loadBitmap(activity, activity.getPreviewFile());
      binding.shareImage.setImageBitmap(bitmap);
      binding.shareImage.setVisibility(View.VISIBLE);
    }

    final Dialog dialog = new Dialog(activity);
    final Window window = dialog.getWindow();
    Objects.requireNonNull(window);
    window.requestFeature(Window.FEATURE_NO_TITLE);
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setContentView(binding.getRoot());
    dialog.setCanceledOnTouchOutside(true);
    setCancelable(true);
    return dialog;
  }

  public interface Listener {
    void onDismissed();
  }
}
