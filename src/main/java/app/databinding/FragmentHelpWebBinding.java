package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

import databinding.PlainLayoutBinding;

/**
 * Binding of help_content_web_view_fragment: the views its screen looks up.
 */
public class FragmentHelpWebBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.webView, 1);
    }

    public final WebView webView;

    public FragmentHelpWebBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private FragmentHelpWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.webView = (WebView) bindings[1];
    }

    public static FragmentHelpWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.help_content_web_view_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
