// Stand-in for the androidx data-binding runtime (not served): the View attribute setters that
// the generated bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setPaddingLeft(View view, float padding) {
        view.setPadding(toPixelSize(padding), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingTop(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), toPixelSize(padding), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingRight(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), toPixelSize(padding), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), toPixelSize(padding));
    }

    /** Rounds a dimension to whole pixels, as a dimension pixel size does: a non-zero value keeps at least one. */
    private static int toPixelSize(float pixels) {
        // Negative values can round otherwise than in the library, which truncates pixels + 0.5f:
        // -2.7 gives -3 here and -2 there.
        int size = Math.round(pixels);
        if (size != 0 || pixels == 0) {
            return size;
        }
        return pixels > 0 ? 1 : -1;
    }
}
