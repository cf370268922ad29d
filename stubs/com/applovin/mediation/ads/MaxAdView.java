// Stand-in for AppLovin MAX's banner view (see MaxAd and StandInAd): a plain, empty view; a load
// answers loaded (or no-fill) and nothing is drawn, clicked or paid.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final StandInAd ad;
    private MaxAdViewAdListener listener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        ad = new StandInAd(adUnitId, MaxAdFormat.BANNER) {
            @Override
            MaxAdListener listener() {
                return listener;
            }
        };
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setPlacement(String placement) {
        ad.placement = placement;
    }

    public void loadAd() {
        ad.load();
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        ad.handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
