// Stand-in for AppLovin MAX's rewarded ad (see MaxAd and StandInAd): one instance per unit id;
// showing a loaded ad runs displayed and video started, then hidden on the main thread. The reward
// is never paid by itself: only a test's own call to rewardUser() triggers onUserRewarded.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends StandInAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAdListener listener;
    private MaxAd showingAd;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        ad.activity = activity;
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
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
        showingAd = ad;
        listener.onAdDisplayed(ad);
        listener.onRewardedVideoStarted(ad);
        handler.post(() -> {
            showingAd = null;
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    /** A test's own call: the ad on screen is watched to the end and pays its reward. */
    public void rewardUser(final int amount) {
        if (showingAd == null || listener == null) return;
        listener.onRewardedVideoCompleted(showingAd);
        listener.onUserRewarded(showingAd, new MaxReward() {
            @Override
            public String getLabel() {
                return "";
            }

            @Override
            public int getAmount() {
                return amount;
            }
        });
    }

    public void destroy() {
        loadedAd = null;
        showingAd = null;
        handler.removeCallbacksAndMessages(null);
        instances.remove(adUnitId);
    }
}
