/*
 * Model of an ad row that asks the ad manager for a native ad and keeps the returned loader, so
 * the ad can be destroyed along with the row.
 */
package model;

import com.fenrevik.ad.AdManager;
import com.fenrevik.ad.NativeAdLoader;

import state.AppState;

/**
 * The ad row of a puzzle list (view type 3): it loads its native ad through the list's ad manager.
 */
public class HeaderItem extends AppState {
    private final AdManager adManager;
    private NativeAdLoader loader;

    public HeaderItem(AdManager adManager) {
        this.adManager = adManager;
        this.viewType = 3;
    }

    public void loadAd(NativeAdLoader.Listener listener) {
        loader = adManager.loadAd(listener);
    }

    public void destroy() {
        // Does nothing when loadAd was never called.
        if (loader != null) loader.destroy();
    }
}
