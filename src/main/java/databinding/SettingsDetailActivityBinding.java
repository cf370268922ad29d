/*
 * Looks up the toolbar and the content FrameLayout of a settings_detail_activity tree; it has no
 * inflate method, so callers pass a root view they inflated.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.fenrevik.R;

/**
 * Binding of settings_detail_activity: the toolbar and the page container of its screen.
 */
public class SettingsDetailActivityBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.content, 2);
    }

    public final Toolbar toolbar;
    public final FrameLayout content;

    public SettingsDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 must stay above the highest slot, 2, that viewsWithIds assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private SettingsDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.toolbar = (Toolbar) bindings[1];
        // Null if the tree lacks a content view; a view there of another type fails the cast.
        this.content = (FrameLayout) bindings[2];
    }
}
