/*
 * Builds a dialog whose only content is a ProgressBar on a transparent window, and shows it at
 * once. The private constructor makes show(Context) the only way to get one, and the dialog it
 * returns is what the caller later dismisses.
 */
package alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner over the screen while work finishes; it cannot be cancelled by the user.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // With cancelling off, the back key does not close it, so only the caller's dismiss
        // removes it.
        setCancelable(false);
        // getWindow() can return null, so the background is made transparent only when a window
        // exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static LoadingDialog show(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        return dialog;
    }
}
