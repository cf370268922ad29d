/*
 * Looks up the toolbar and send button in a settings_contact_activity tree through mapBindings;
 * with no inflate method, it is built from a root view its caller already inflated.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.fenrevik.R;

/**
 * Binding of settings_contact_activity: the toolbar and the send button of its screen.
 */
public class SettingsContactActivityBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.send, 2);
    }

    public final Toolbar toolbar;
    public final Button send;

    public SettingsContactActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 holds slots 1 and 2 from viewsWithIds; slot 0 is never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private SettingsContactActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.toolbar = (Toolbar) bindings[1];
        this.send = (Button) bindings[2];
    }
}
