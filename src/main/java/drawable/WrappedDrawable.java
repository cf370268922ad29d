/*
 * Wraps another drawable and forwards all drawing to it through the AndroidX DrawableWrapper,
 * adding no behaviour of its own.
 */
package drawable;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

/**
 * Wraps a drawable, such as the screen background image, so the view gets its own copy of the
 * drawing state.
 */
public class WrappedDrawable extends DrawableWrapper {
    public WrappedDrawable(Drawable drawable) {
        super(drawable);
    }
}
