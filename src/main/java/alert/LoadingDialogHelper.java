/*
 * Shows a spinner as a DialogFragment under a fixed fragment tag, and finds it again by that tag
 * to dismiss it. showLoading adds it only when no fragment holds that tag, and hideLoading
 * dismisses whatever DialogFragment holds it. When the dialog is cancelled, it passes
 * REQUEST_LOADING with null data to the activity if that activity is a HostActivity. The
 * LoadingDialog created here is the nested DialogFragment below, not alert.LoadingDialog.
 */
package alert;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import host.HostActivity;

/**
 * Shows and hides the loading view that covers the screen while an ad loads. Cancelling it is
 * reported to the host screen as a closed dialog with REQUEST_LOADING.
 */
public class LoadingDialogHelper {
    public static final int REQUEST_LOADING = 100002;
    private static final String TAG = "loading_dialog";

    public static void showLoading(FragmentActivity activity) {
        // The tag check stops repeated calls from stacking a second spinner over one that has
        // already been added.
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            new LoadingDialog().show(activity.getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Dismissing is not cancelling, so onCancel and its report to the HostActivity do not run on
     * this path. dismissAllowingStateLoss also works after the activity has saved its state.
     */
    public void hideLoading(FragmentActivity activity) {
        final Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // When nothing holds the tag the lookup returns null and the instanceof test is false, so
        // hiding with no spinner shown does nothing.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    public static class LoadingDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setView(new ProgressBar(requireContext()))
                    .create();
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            // Cancelling, for example with the back key since cancelling is left on, is the only
            // path that reports to the host. An activity that is not a HostActivity gets no
            // report.
            super.onCancel(dialog);
            if (getActivity() instanceof HostActivity) {
                ((HostActivity) getActivity()).onCloseDialog(REQUEST_LOADING, null);
            }
        }
    }
}
