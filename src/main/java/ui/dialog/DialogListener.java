/*
 * Every callback carries the request code, so one listener can tell several dialogs apart, and the
 * dialog's argument Bundle.
 */
package ui.dialog;

import android.os.Bundle;

/**
 * Told which button of a dialog was clicked, with the dialog's request code and arguments.
 */
public interface DialogListener {
    void onPositiveClick(int requestCode, Bundle argument);

    void onNegativeClick(int requestCode, Bundle argument);

    void onNeutralClick(int requestCode, Bundle argument);

    void onCancelDialog(int requestCode, Bundle argument);
}
