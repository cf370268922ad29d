// Stand-in for AppLovin MAX's interstitial (see MaxAd and StandInAd): showing a loaded ad runs
// displayed, then hidden on the main thread; nothing clicks or pays by itself.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends StandInAd {
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    @Override
    MaxAdListener listener() {
        return listener;
    }

    public void showAd(String placement) {
        final MaxAd ad = loadedAd;
        if (ad == null || listener == null) return;
        this.placement = placement;
        loadedAd = null;
        listener.onAdDisplayed(ad);
        handler.post(() -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        loadedAd = null;
        handler.removeCallbacksAndMessages(null);
    }
}
