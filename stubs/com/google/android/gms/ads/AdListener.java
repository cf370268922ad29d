// Stand-in for Google Mobile Ads (see AdError): told when an ad loaded by an AdLoader fails.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
