/*
 * Builds a plain Dialog around a given view, with no title bar and a transparent window background
 * so only the view's own drawing shows. It also closes the fragment without checking saved state.
 */
package fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment showing a view in a borderless, untitled window with a transparent background.
 */
public class BaseDialogFragment extends DialogFragment {

    protected Dialog createDialog(final View view) {
        final Dialog dialog = new Dialog(requireActivity());
        final Window window = dialog.getWindow();
        // requestFeature must come before setContentView, so the content is set only after the
        // window is configured.
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Also works after the host has saved its state.
     */
    protected void closeDialog() {
        dismissAllowingStateLoss();
    }
}
