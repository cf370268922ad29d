/*
 * Static setters with no state that apply a bitmap, or a busy flag, directly to the given view.
 */
package app.prefs;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Setters that the bindings call for their own attributes.
 */
public class BindingAdapters {

    public static void setImageBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /**
     * Turns the view's busy state on or off: while on, it is activated and shows dimmed.
     */
    public static void setEnabledState(View view, boolean active) {
        view.setActivated(active);
        // For example, active true gives alpha 0.5, and false restores full opacity 1.
        view.setAlpha(active ? 0.5f : 1f);
    }
}
