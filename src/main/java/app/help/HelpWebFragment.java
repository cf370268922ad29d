/*
 * Shows a help page in a WebView layout instead of the base layout. Binding happens once both the
 * page and the web binding exist, and it marks the page visible. When the WebView reports that a
 * page has finished loading, the page is hidden again.
 */
package app.help;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import app.databinding.FragmentHelpWebBinding;

public class HelpWebFragment extends HelpPageFragment {

    private FragmentHelpWebBinding webBinding;

    private void bindPage() {
        if(page != null && webBinding != null) {
            webBinding.setPage(page);
            page.show();
        }
    }

    public static HelpWebFragment newWebInstance() {
        return new HelpWebFragment();
    }

    /**
     * Overrides the base setPage, so neither the base binding nor the animation path runs. Only
     * the web binding is used.
     */
    @Override
    public void setPage(HelpPage page) {
        this.page = page;
        bindPage();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webBinding = FragmentHelpWebBinding.inflate(inflater, container, false);
        webBinding.webView.setBackgroundColor(Color.TRANSPARENT);
        webBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                HelpWebFragment.this.page.hide();
            }
        });
        bindPage();
        return webBinding.getRoot();
    }
}
