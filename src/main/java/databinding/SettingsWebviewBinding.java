/*
 * Looks up the WebView of a settings_webview tree; inflate builds the tree and this binding
 * together, adding it to root only when attachToRoot is true.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

/**
 * Binding of settings_webview: the page text.
 */
public class SettingsWebviewBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.webview, 1);
    }

    public final WebView webview;

    public SettingsWebviewBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 holds slot 1, the webview's slot in viewsWithIds; slot 0 is never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private SettingsWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Null if the tree has no webview id.
        this.webview = (WebView) bindings[1];
    }

    public static SettingsWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent, not one passed in by the caller.
        return inflateInternal(inflater, R.layout.settings_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
