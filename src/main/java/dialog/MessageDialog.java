package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A message with an OK button. With a duration it closes by itself after that many milliseconds.
 */
public class MessageDialog extends DialogFragment {
    private static final String MESSAGE = "message";
    private static final String POSITIVE_BUTTON = "positive_button";
    private static final String DURATION = "duration";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(args.getString(MESSAGE));
        if (args.getInt(POSITIVE_BUTTON) != 0) {
            builder.setPositiveButton(args.getInt(POSITIVE_BUTTON), null);
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        final int duration = requireArguments().getInt(DURATION);
        if (duration > 0) {
            handler.postDelayed(this::dismissAllowingStateLoss, duration);
        }
    }

    @Override
    public void onStop() {
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    public static class DialogBuilder {
        private final FragmentActivity activity;
        private final Bundle args = new Bundle();
        private boolean cancelable = true;

        public DialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public DialogBuilder setMessage(String message) {
            args.putString(MESSAGE, message);
            return this;
        }

        public DialogBuilder setPositiveButton(int textResId) {
            args.putInt(POSITIVE_BUTTON, textResId);
            return this;
        }

        public DialogBuilder setDuration(int durationMills) {
            args.putInt(DURATION, durationMills);
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialog show() {
            final MessageDialog dialog = new MessageDialog();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            dialog.show(activity.getSupportFragmentManager(), "message_dialog");
            return dialog;
        }
    }
}
