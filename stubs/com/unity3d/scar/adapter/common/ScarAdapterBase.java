// Stand-in for the Unity SCAR adapter's ScarAdapterBase (the SCAR adapter is not served): the loaded ads by placement and the three loads.
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.v2000.signals.SignalsCollector;

import java.util.HashMap;
import java.util.Map;

import ads.model.AdInfo;

public abstract class ScarAdapterBase {
    protected SignalsCollector _signalCollector;
    protected final Map<String, Object> _loadedAds = new HashMap<>();
    protected final IAdsErrorHandler<WebViewAdsError> _adsErrorHandler;

    public ScarAdapterBase(IAdsErrorHandler<WebViewAdsError> adsErrorHandler) {
        this._adsErrorHandler = adsErrorHandler;
    }

    public abstract void loadInterstitialAd(Context context, AdInfo adInfo, IScarInterstitialAdListenerWrapper listener);

    public abstract void loadRewardedAd(Context context, AdInfo adInfo, IScarRewardedAdListenerWrapper listener);

    public abstract void loadBannerAd(Context context, RelativeLayout layout, AdInfo adInfo, int width, int height, IScarBannerAdListenerWrapper listener);
}
