// Interim: a copy of the ads branch's stubs/com/google/android/gms/ads/nativead/NativeAd.java, which the main
// list's ad row needs, compiled by the pom's interim-compile execution until the ads part joins the
// build; delete this file then.
// Stand-in for Google Mobile Ads' native ad (see AdError): a stand-in ad has a headline only.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
