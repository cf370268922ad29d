// Interim: the part of the ads branch's com/fenrevik/ad/NativeAdLoader.kt that the main list calls,
// compiled by the pom's interim-compile execution until the ads part joins the build; delete this
// file then.
package com.fenrevik.ad;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoader {
    public interface Listener {
        void onAdLoaded(NativeAd nativeAd);

        void onFailure();
    }

    public void destroy() {
    }
}
