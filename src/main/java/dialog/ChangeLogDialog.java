/*
 * Builds an AlertDialog with a title, a message and an OK button; both texts travel in the
 * fragment arguments rather than in fields.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenrevik.R;

/**
 * Shows what is new in this version, as the server's change log gives it.
 */
public class ChangeLogDialog extends DialogFragment {

    /**
     * Keeping the texts in arguments lets a fragment the system recreates rebuild the same dialog.
     */
    public static ChangeLogDialog newInstance(Context context, String title, String message) {
        ChangeLogDialog dialog = new ChangeLogDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button gets a null listener, so a tap only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
    }
}
