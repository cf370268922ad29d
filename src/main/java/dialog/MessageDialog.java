package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ui.dialog.DialogListener;

/**
 * A message with an OK button. With a duration it closes by itself after that many milliseconds.
 * A listener, if set, is told of the button clicked with the request code and the arguments.
 */
public class MessageDialog extends DialogFragment {
    private static final String MESSAGE = "message";
    private static final String POSITIVE_BUTTON = "positive_button";
    private static final String DURATION = "duration";
    private static final String NEGATIVE_BUTTON = "negative_button";
    private static final String REQUEST_CODE = "request_code";
    private static final String ARGUMENT = "argument";
    private static final String DARK_THEME = "dark_theme";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialogListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final int theme = args.getBoolean(DARK_THEME)
                ? androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert
                : androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert;
        final int requestCode = args.getInt(REQUEST_CODE);
        final Bundle argument = args.getBundle(ARGUMENT);
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), theme)
                .setMessage(args.getString(MESSAGE));
        if (args.getInt(POSITIVE_BUTTON) != 0) {
            builder.setPositiveButton(args.getInt(POSITIVE_BUTTON), (dialog, which) -> {
                if (listener != null) listener.onPositiveClick(requestCode, argument);
            });
        }
        if (args.getInt(NEGATIVE_BUTTON) != 0) {
            builder.setNegativeButton(args.getInt(NEGATIVE_BUTTON), (dialog, which) -> {
                if (listener != null) listener.onNegativeClick(requestCode, argument);
            });
        }
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelDialog(requireArguments().getInt(REQUEST_CODE), requireArguments().getBundle(ARGUMENT));
        }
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
        private DialogListener listener;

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

        public DialogBuilder setNegativeButton(int textResId) {
            args.putInt(NEGATIVE_BUTTON, textResId);
            return this;
        }

        public DialogBuilder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogBuilder setArguments(Bundle argument) {
            args.putBundle(ARGUMENT, argument);
            return this;
        }

        public DialogBuilder setRequestCode(int requestCode) {
            args.putInt(REQUEST_CODE, requestCode);
            return this;
        }

        public DialogBuilder setDarkTheme(boolean darkTheme) {
            args.putBoolean(DARK_THEME, darkTheme);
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
            dialog.listener = listener;
            dialog.show(activity.getSupportFragmentManager(), "message_dialog");
            return dialog;
        }
    }
}
