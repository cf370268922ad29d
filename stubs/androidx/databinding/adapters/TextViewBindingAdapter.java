// Stand-in for the androidx data-binding runtime (not served): the TextView text setter that the
// generated bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows the same characters (null counts as empty); styled
     * text is compared with its styles.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        CharSequence newText = text == null ? "" : text;
        if (newText instanceof Spanned ? newText.equals(oldText) : TextUtils.equals(oldText, newText)) {
            return;
        }
        view.setText(text);
    }
}
