/*
 * Shows a daily-login AlertDialog with an OK button; the hint message appears only when the flag
 * stored in the arguments is true.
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
 * Tells the user of the hints that the first start of a day gave.
 */
public class LoginDialog extends DialogFragment {

    /**
     * The flag goes into the arguments, so a recreated fragment keeps it.
     */
    public static LoginDialog newInstance(Context context, boolean isHintGiven) {
        LoginDialog dialog = new LoginDialog();
        Bundle args = new Bundle();
        args.putBoolean("hint_given", isHintGiven);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The hint count comes from an integer resource and fills the format argument of
        // daily_login_hint_message.
        int hint = getResources().getInteger(R.integer.daily_login_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.daily_login_title)
                .setPositiveButton(R.string.dialog_ok, null);
        // With the flag false, the dialog has a title and button but no message.
        if (requireArguments().getBoolean("hint_given"))
            builder.setMessage(getString(R.string.daily_login_hint_message, hint));
        return builder.create();
    }
}
