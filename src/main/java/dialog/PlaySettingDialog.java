/*
 * Shows a dialog with two radio options for whether the pencil switches automatically, stored as
 * one boolean preference. onCreateDialog reads the preference to pre-check a radio and wires both
 * buttons. Save writes the auto radio's state under the same key and closes. Cancel, a back press
 * or an outside touch close without writing, so radio changes are discarded. show adds the
 * fragment under a fixed tag and does nothing if one is already present.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.RadioPanelBase;
import app.prefs.PreferenceStore;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.R;
import com.fenrevik.coloring.FenreVikApplication;

import java.util.Objects;

public class PlaySettingDialog extends DialogFragment {
  /**
   * Stores true only when the auto radio is checked; any other state of the group saves false,
   * meaning manual.
   */
  private void onSaveClicked(RadioPanelBase binding, View v) {
    boolean autoSwitch = binding.settingAutoRadio.isChecked();
    PreferenceStore.getInstance(FenreVikApplication.getInstance()).putBoolean("pencil_auto_switch", autoSwitch);
    dismiss();
  }

  private void onCancelClicked(View v) {
    dismiss();
  }

  /**
   * Returns early if a fragment with this tag is already registered, so repeated calls add at most
   * one dialog. commitAllowingStateLoss lets the add go through even after the activity's state
   * was saved, at the cost that the dialog may not come back after a restore.
   */
  public static void show(AppCompatActivity activity) {
    final FragmentManager fm = activity.getSupportFragmentManager();

    final Fragment oldFragment = fm.findFragmentByTag("play_setting_dialog");
    if (oldFragment != null) {
      return;
    }

    final Fragment newFragment = new PlaySettingDialog();
    if (newFragment.isDetached()) {
      return;
    }

    final FragmentTransaction ft = fm.beginTransaction();
    ft.add(newFragment, "play_setting_dialog");
    ft.commitAllowingStateLoss();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    final BaseActivity activity = (BaseActivity) getActivity();
    Objects.requireNonNull(activity);

    final RadioPanelBase binding =
        DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.radio_panel_base, null,
                                false);
    // A preference never saved reads as true, so the auto radio is checked the first time the
    // dialog opens.
    final int selectedRadio =
        PreferenceStore.getInstance(FenreVikApplication.getInstance())
            .getBoolean("pencil_auto_switch", true) ? binding.settingAutoRadio.getId()
                                                    : binding.settingManualRadio.getId();
    binding.radioGroup.check(selectedRadio);

    binding.settingSaveButton.setOnClickListener(v -> onSaveClicked(binding, v));
    binding.settingCloseButton.setOnClickListener(this::onCancelClicked);

    final Dialog dialog = new Dialog(activity);
    final Window window = dialog.getWindow();
    Objects.requireNonNull(window);
    // requestFeature has to run before setContentView below, because the window refuses feature
    // requests once content is set.
    window.requestFeature(Window.FEATURE_NO_TITLE);
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setContentView(binding.getRoot());
    dialog.setCanceledOnTouchOutside(true);
    setCancelable(true);
    return dialog;
  }
}
