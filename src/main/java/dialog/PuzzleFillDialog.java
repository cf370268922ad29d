/*
 * Shows a confirm-or-close dialog built from the tool_card layout, with a toggle whose state is
 * handed over when the user confirms. The host activity receives the outcome only if it implements
 * Listener, which the onAttach callbacks pick up. Confirm reports onFillConfirmed; the close
 * button, a back press or an outside touch report onClosed. The toggle's state lives only in the
 * image view's selected flag, which onConfirmClicked reads at tap time. show adds the fragment
 * under a fixed tag unless one is already there.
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

import app.databinding.ToolCardBinding;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.R;

import java.util.Objects;

public class PuzzleFillDialog extends DialogFragment {
  /**
   * Null when the host does not implement Listener; every callback checks it first, so the dialog
   * then closes without reporting.
   */
  private Listener listener;

  /**
   * dismiss() does not trigger onCancel, so the listener hears exactly one callback.
   * shouldSkipDialog is the preview toggle's state at tap time.
   */
  private void onConfirmClicked(BaseActivity activity, ToolCardBinding binding, View v) {
    activity.playTapSound();
    dismiss();
    if (listener != null) {
      listener.onFillConfirmed(binding.dialogSkipImage.isSelected());
    }
  }

  /**
   * Reports through the same onClosed callback as a back press or an outside touch.
   */
  private void onCancelClicked(BaseActivity activity, View v) {
    activity.playTapSound();
    dismiss();
    if (listener != null) {
      listener.onClosed();
    }
  }

  /**
   * Flips the selected flag and swaps the icon to match, so two taps return to the starting state.
   * Confirm reads the flag, not the icon.
   */
  private static void onToggleClicked(BaseActivity activity, ToolCardBinding binding, View v) {
    activity.playTapSound();

    ImageView imageView = binding.dialogSkipImage;
    imageView.setSelected(!imageView.isSelected());
    imageView.setImageResource(
        imageView.isSelected() ? R.drawable.radio_on : R.drawable.radio_off);
  }

  /**
   * Only assigns, so running it from both attach callbacks leaves the same listener.
   */
  private void attachListener(Context context) {
    if (context instanceof Listener) {
      listener = (Listener) context;
    }
  }

  public static void show(AppCompatActivity activity) {
    final FragmentManager fm = activity.getSupportFragmentManager();

    final Fragment oldFragment = fm.findFragmentByTag("puzzle_fill_dialog");
    if (oldFragment != null) {
      return;
    }

    final Fragment newFragment = new PuzzleFillDialog();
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

  /**
   * Reached by a back press or an outside touch, because the dialog is cancelable and cancels on
   * outside touch.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    if (listener != null) {
      listener.onClosed();
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Throws ClassCastException if the host is not a BaseActivity; the click handlers keep this
    // activity for playTapSound.
    final BaseActivity activity = (BaseActivity) getActivity();
    Objects.requireNonNull(activity);

    final ToolCardBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tool_card, null, false);

    binding.toolCardOkButton.setOnClickListener(v -> onConfirmClicked(activity, binding, v));
    binding.dialogCloseButton.setOnClickListener(v -> onCancelClicked(activity, v));
    binding.dialogSkipContainer.setOnClickListener(v -> onToggleClicked(activity, binding, v));

    final Dialog dialog = new Dialog(activity);
    final Window window = dialog.getWindow();
    Objects.requireNonNull(window);
    // Must come before setContentView. The transparent background means only the inflated layout
    // is drawn, not a default dialog frame.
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
    void onFillConfirmed(boolean shouldSkipDialog);

    void onClosed();
  }
}
