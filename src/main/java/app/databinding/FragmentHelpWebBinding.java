/*
 * Binds help_content_web_view_fragment's WebView and ProgressBar to one HelpPage. The page's text
 * is loaded into the WebView as HTML. The bar's visibility follows the page's observable visible
 * flag, set once immediately and again on each later change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.fenrevik.R;

import app.help.HelpPage;
import databinding.PlainLayoutBinding;

/**
 * Binding of help_content_web_view_fragment: the views its screen looks up.
 */
public class FragmentHelpWebBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.webView, 1);
        viewsWithIds.put(R.id.progressBar, 2);
    }

    public final WebView webView;
    public final ProgressBar progressBar;

    public FragmentHelpWebBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private FragmentHelpWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.webView = (WebView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
    }

    /** Loads the page's text as HTML; the progress bar shows while the page's visible flag is set. */
    public void setPage(HelpPage page) {
        // The bar is set from the flag's current value first, because the callback below fires
        // only on later changes.
        progressBar.setVisibility(page.visible.get() ? View.VISIBLE : View.GONE);
        page.visible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                progressBar.setVisibility(page.visible.get() ? View.VISIBLE : View.GONE);
            }
        });
        // With a null base URL, relative links and image paths in the HTML have no page to resolve
        // against. The text is taken as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, page.text, "text/html", "UTF-8", null);
    }

    public static FragmentHelpWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.help_content_web_view_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
