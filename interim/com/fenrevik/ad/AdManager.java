// Interim: the part of the ads branch's com/fenrevik/ad/AdManager.kt that the main list calls,
// compiled by the pom's interim-compile execution until the ads part joins the build; delete this
// file then. With no ad network here, every load fails and the list shows its in-house ad.
package com.fenrevik.ad;

import android.app.Activity;

public class AdManager {
    public enum Placement {
        LIST
    }

    public AdManager(Activity activity, Placement placement) {
    }

    public NativeAdLoader loadAd(NativeAdLoader.Listener listener) {
        listener.onFailure();
        return new NativeAdLoader();
    }

    public void destroy() {
    }
}
