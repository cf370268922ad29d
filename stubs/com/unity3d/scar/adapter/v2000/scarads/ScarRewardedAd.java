// Stand-in for the Unity SCAR adapter's ScarRewardedAd (the SCAR adapter is not served): every load answers loaded; nothing is fetched.
package com.unity3d.scar.adapter.v2000.scarads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.WebViewAdsError;

import ads.model.AdInfo;
import ads.model.AdLoadListener;

public class ScarRewardedAd {
    private final IScarRewardedAdListenerWrapper listener;

    public ScarRewardedAd(Context context, QueryInfo queryInfo, AdInfo adInfo, IAdsErrorHandler<WebViewAdsError> adsErrorHandler, IScarRewardedAdListenerWrapper listener) {
        this.listener = listener;
    }

    public void loadAd(AdLoadListener loadListener) {
        // This calls back at once on the caller's thread, where the real ad reports only after a
        // network load or an error.
        listener.onAdLoaded();
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }
}
