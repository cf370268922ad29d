// Stand-in for Jetpack Compose's AbstractComposeView (Compose UI is not served as an AAR): a plain
// view group; Compose is not rebuilt, so there is no composition to dispose.
package androidx.compose.ui.platform;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AbstractComposeView extends FrameLayout {
    public AbstractComposeView(Context context) {
        super(context);
    }

    /**
     * Empty in this stub; in Compose it disposes the view's composition and releases its
     * resources.
     */
    public final void disposeComposition() {
    }
}
