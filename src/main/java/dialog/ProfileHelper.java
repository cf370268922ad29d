/*
 * Builds the message dialog that says new puzzles were added to the list. createDialog hands out a
 * fresh ProfileDialog fragment, which builds its AlertDialog only when the fragment manager asks
 * for it.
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
 * The dialog shown once new puzzles have been added to the user's list.
 */
public class ProfileHelper {
    private ProfileHelper() {
    }

    public static DialogFragment createDialog(Context context) {
        return new ProfileDialog();
    }

    public static class ProfileDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The OK button has no listener, so tapping it only dismisses the dialog.
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.profile_puzzles_added)
                    .setPositiveButton(R.string.dialog_ok, null)
                    .create();
        }
    }
}
