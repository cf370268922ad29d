/*
 * Shows a confirm-or-cancel dialog built from the save_card layout, with a toggle whose selected
 * state goes to the host on confirm. A host that implements Listener, found in the onAttach
 * callbacks, gets onFocusConfirmed from the OK button. It gets onCancelled from the close button,
 * a back press or an outside touch. The toggle's state is held only in the image view's selected
 * flag. show adds the fragment under a fixed tag and skips the add when one already exists.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.SaveCardBinding;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.R;

import java.util.Objects;

public class PuzzleFocusDialog extends DialogFragment {
  /**
   * Stays null unless the host implements Listener; each report checks it, so the dialog can close
   * without telling anyone.
   */
  private Listener listener;

  /**
   * Dismisses first, then reports. shouldSkip is the preview toggle's state when confirm is
   * tapped.
   */
  private void onConfirmClicked(BaseActivity activity, SaveCardBinding binding, View v) {
    activity.playTapSound();
    dismiss();
    if (listener != null) {
      listener.onFocusConfirmed(binding.dialogSkipImage.isSelected());
    }
  }

  /**
   * Reports the same onCancelled that onCancel sends, so the host cannot tell the close button
   * from a back press. Since dismiss() does not trigger onCancel, it fires once.
   */
  private void onCancelClicked(BaseActivity activity, View v) {
    activity.playTapSound();
    dismiss();
    if (listener != null) {
      listener.onCancelled();
    }
  }

  /**
   * Each tap inverts the flag and sets the matching radio icon; tapping twice restores the state
   * the dialog opened with.
   */
  private static void onToggleClicked(BaseActivity activity, SaveCardBinding binding, View v) {
    activity.playTapSound();

    ImageView imageView = binding.dialogSkipImage;
    imageView.setSelected(!imageView.isSelected());
    imageView.setImageResource(
        imageView.isSelected() ? R.drawable.radio_on : R.drawable.radio_off);
  }

  private void attachListener(Context context) {
    if (context instanceof Listener) {
      listener = (Listener) context;
    }
  }

  /**
   * An existing fragment under the tag stops the call, so rapid repeated taps add a single dialog.
   */
  public static void show(AppCompatActivity activity) {
    final FragmentManager fm = activity.getSupportFragmentManager();

    final Fragment oldFragment = fm.findFragmentByTag("puzzle_focus_dialog");
    if (oldFragment != null) {
      return;
    }

    final Fragment newFragment = new PuzzleFocusDialog();
    if (newFragment.isDetached()) {
      return;
    }

    final FragmentTransaction ft = fm.beginTransaction();
    ft.add(newFragment, "puzzle_focus_dialog");
    ft.commitAllowingStateLoss();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachListener(context);
  }

  /**
   * On API 22 and below this path assigns the listener. A second assignment from onAttach(Context)
   * stores the same object, so nothing changes.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On API 23+ the listener is attached in onAttach(Context)
    if (Build.VERSION.SDK_INT > 22) {
      return;
    }
    attachListener(activity);
  }

  /**
   * Fires for a back press or an outside touch, both enabled in onCreateDialog.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    if (listener != null) {
      listener.onCancelled();
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // A host that is not a BaseActivity throws ClassCastException here; a fragment without an
    // activity fails requireNonNull.
    final BaseActivity activity = (BaseActivity) getActivity();
    Objects.requireNonNull(activity);

    final SaveCardBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.save_card, null, false);

    binding.saveCardOkButton.setOnClickListener(v -> onConfirmClicked(activity, binding, v));
    binding.dialogCloseButton.setOnClickListener(v -> onCancelClicked(activity, v));
    binding.dialogSkipContainer.setOnClickListener(v -> onToggleClicked(activity, binding, v));

    final Dialog dialog = new Dialog(activity);
    final Window window = dialog.getWindow();
    Objects.requireNonNull(window);
    // Feature requests are only accepted before content is set, hence before setContentView below.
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
    void onFocusConfirmed(boolean shouldSkip);

    void onCancelled();
  }
}
