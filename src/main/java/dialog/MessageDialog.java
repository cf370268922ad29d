/*
 * Keeps every setting in the argument Bundle that DialogBuilder fills, so a fragment the system
 * recreates builds the same dialog; only the DialogListener and the cancelable flag travel outside
 * it. onCreateDialog reads the Bundle to pick theme, title and buttons. Each button handler
 * reports through tapped, then calls either the DialogListener or the host as Listener. onStart
 * arms the auto-close timer and onStop clears it.
 */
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

import host.HostActivity;
import ui.dialog.DialogListener;

/**
 * A message with an OK button. With a duration it closes by itself after that many milliseconds.
 * A host that is a Listener hears the button taps with the dialog's request code: the positive
 * button of a two-button dialog is onPositiveClick, the only button of a one-button dialog
 * onConfirmClick. A HostActivity host hears every close through onCloseDialog. A DialogListener
 * given to the builder hears the taps and a cancel instead, with the builder's arguments.
 */
public class MessageDialog extends DialogFragment {
    private static final String MESSAGE = "message";
    private static final String POSITIVE_BUTTON = "positive_button";
    private static final String DURATION = "duration";
    private static final String NEGATIVE_BUTTON = "negative_button";
    private static final String TITLE = "title";
    private static final String REQUEST_CODE = "request_code";
    private static final String ARGUMENT = "argument";
    private static final String DARK_THEME = "dark_theme";

    /**
     * A host Activity implementing this receives the whole argument Bundle, not the nested
     * ARGUMENT bundle that a DialogListener gets.
     */
    public interface Listener {
        void onPositiveClick(int requestCode, Bundle bundle);

        void onNegativeClick(int requestCode, Bundle bundle);

        void onNeutralClick(int requestCode, Bundle bundle);

        void onOptionChanged(boolean enabled);

        void onConfirmClick(int requestCode, Bundle bundle);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by DialogBuilder.show; in a fragment the system recreates it is null, so the host
     * Activity path is used instead.
     */
    private DialogListener dialogListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final int theme = args.getBoolean(DARK_THEME)
                ? androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert
                : androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert;
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), theme)
                .setMessage(args.getString(MESSAGE));
        final int requestCode = args.getInt(REQUEST_CODE);
        // A title, positive or negative res id of 0, which is also what an unset key reads as,
        // leaves that part out.
        if (args.getInt(TITLE) != 0) {
            builder.setTitle(args.getInt(TITLE));
        }
        if (args.getInt(POSITIVE_BUTTON) != 0) {
            // Example: with both buttons set and no DialogListener, a tap calls the host's
            // onPositiveClick; with only the positive button set it calls onConfirmClick instead.
            builder.setPositiveButton(args.getInt(POSITIVE_BUTTON), (dialog, which) -> {
                if (dialogListener != null) {
                    // tapped still notifies a HostActivity; the Listener it returns is dropped
                    // because the DialogListener takes the host Listener's place.
                    tapped();
                    dialogListener.onPositiveClick(requestCode, args.getBundle(ARGUMENT));
                    return;
                }
                final Listener listener = tapped();
                if (listener == null) {
                    return;
                }
                if (args.getInt(NEGATIVE_BUTTON) != 0) {
                    listener.onPositiveClick(requestCode, args);
                } else {
                    listener.onConfirmClick(requestCode, args);
                }
            });
        }
        if (args.getInt(NEGATIVE_BUTTON) != 0) {
            builder.setNegativeButton(args.getInt(NEGATIVE_BUTTON), (dialog, which) -> {
                if (dialogListener != null) {
                    tapped();
                    dialogListener.onNegativeClick(requestCode, args.getBundle(ARGUMENT));
                    return;
                }
                final Listener listener = tapped();
                if (listener != null) {
                    listener.onNegativeClick(requestCode, args);
                }
            });
        }
        return builder.create();
    }

    /**
     * Tells a HostActivity host of any button tap, then returns the host as a Listener or null;
     * after detach getActivity is null, failing both checks.
     */
    private Listener tapped() {
        if (getActivity() instanceof HostActivity) {
            ((HostActivity) getActivity()).onDialogButtonTapped();
        }
        return getActivity() instanceof Listener ? (Listener) getActivity() : null;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (dialogListener != null) {
            dialogListener.onCancelDialog(requireArguments().getInt(REQUEST_CODE), requireArguments().getBundle(ARGUMENT));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after a button tap, a cancel or the timed close alike, handing onCloseDialog the
        // request code and the full argument Bundle.
        super.onDismiss(dialog);
        if (getActivity() instanceof HostActivity) {
            ((HostActivity) getActivity()).onCloseDialog(requireArguments().getInt(REQUEST_CODE), requireArguments());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final int duration = requireArguments().getInt(DURATION);
        if (duration > 0) {
            // An unset or zero duration leaves the dialog open. Because onStop clears the timer, a
            // dialog stopped and started again counts anew: 3000 gives a full three seconds after
            // each onStart.
            handler.postDelayed(this::dismissAllowingStateLoss, duration);
        }
    }

    @Override
    public void onStop() {
        // Removes every pending callback so the timed dismiss cannot run on a stopped fragment.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Collects arguments into a Bundle and the listener and cancelable flag into fields; show
     * hands them all to a new MessageDialog.
     */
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

        /**
         * Resolves the text at once from the activity, so the Bundle holds the string, not the id.
         */
        public DialogBuilder setMessageRes(int messageResId) {
            return setMessage(activity.getString(messageResId));
        }

        public DialogBuilder setTitle(int titleResId) {
            args.putInt(TITLE, titleResId);
            return this;
        }

        public DialogBuilder setNegativeButton(int textResId) {
            args.putInt(NEGATIVE_BUTTON, textResId);
            return this;
        }

        public DialogBuilder setRequestCode(int requestCode) {
            args.putInt(REQUEST_CODE, requestCode);
            return this;
        }

        public DialogBuilder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Nested under ARGUMENT; a DialogListener receives only this Bundle, while a Listener host
         * receives the whole argument Bundle that contains it.
         */
        public DialogBuilder setArguments(Bundle argument) {
            args.putBundle(ARGUMENT, argument);
            return this;
        }

        public DialogBuilder setDarkTheme(boolean darkTheme) {
            args.putBoolean(DARK_THEME, darkTheme);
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

        /**
         * False blocks back-press and outside-tap cancels, so onCancel does not run; buttons and
         * the timer still close the dialog.
         */
        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialog show() {
            final MessageDialog dialog = new MessageDialog();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            dialog.dialogListener = listener;
            // DialogFragment.show commits a transaction, so the returned fragment is added
            // afterwards rather than at once; every dialog uses the tag message_dialog.
            dialog.show(activity.getSupportFragmentManager(), "message_dialog");
            return dialog;
        }
    }
}
