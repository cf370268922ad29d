/*
 * Loads interstitial, rewarded and banner ads through the SCAR ad classes, giving each ad the
 * query info cached under its app id. Every load method builds the ad object on the calling thread
 * and then posts its loadAd call to the UI thread through Utils.runOnUiThread. Interstitial and
 * rewarded ads land in the inherited _loadedAds map only after loading succeeds; banners are
 * loaded but not stored.
 */
package scar.ads;

import ads.model.AdInfo;
import ads.model.AdLoadListener;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarBannerAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.Utils;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.scar.adapter.common.signals.SignalsStorage;
import com.unity3d.scar.adapter.v2000.scarads.ScarBannerAd;
import com.unity3d.scar.adapter.v2000.scarads.ScarInterstitialAd;
import com.unity3d.scar.adapter.v2000.scarads.ScarRewardedAd;
import com.unity3d.scar.adapter.v2000.signals.SignalsCollector;

public class ScarAdAdapter extends ScarAdapterBase {
    /**
     * The same cache is handed to the signals collector, so both look up query info by app id from one instance.
     */
    private SignalsStorage<QueryInfo> queryInfoCache = new SignalsStorage<>();

    /**
     * Field initializers run after super returns and before this body, so queryInfoCache already
     * exists when the collector is built.
     */
    public ScarAdAdapter(IAdsErrorHandler<WebViewAdsError> handler) {
        super(handler);
        this._signalCollector = new SignalsCollector(this.queryInfoCache);
    }

    @Override
    public void loadInterstitialAd(final Context context, final AdInfo adInfo, final IScarInterstitialAdListenerWrapper listener) {
        // The ad is registered in _loadedAds only once onAdLoaded fires. A later load for the same app id
        // replaces the earlier entry.
        final ScarInterstitialAd ad = new ScarInterstitialAd(context, this.queryInfoCache.getQueryInfo(adInfo.getAppId()), adInfo, this._adsErrorHandler, listener);
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.loadAd(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        _loadedAds.put(adInfo.getAppId(), ad);
                    }
                });
            }
        });
    }

    @Override
    public void loadRewardedAd(final Context context, final AdInfo adInfo, final IScarRewardedAdListenerWrapper listener) {
        // Rewarded ads share the one _loadedAds map keyed by app id, so a rewarded ad replaces an
        // interstitial stored under the same app id, and the other way round.
        final ScarRewardedAd ad = new ScarRewardedAd(context, this.queryInfoCache.getQueryInfo(adInfo.getAppId()), adInfo, this._adsErrorHandler, listener);
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.loadAd(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        _loadedAds.put(adInfo.getAppId(), ad);
                    }
                });
            }
        });
    }

    @Override
    public void loadBannerAd(Context context, RelativeLayout layout, final AdInfo adInfo, int width, int height, IScarBannerAdListenerWrapper listener) {
        // Unlike the interstitial and rewarded loads, the banner gets a null load listener and is never
        // put into _loadedAds.
        final ScarBannerAd ad = new ScarBannerAd(context, this.queryInfoCache.getQueryInfo(adInfo.getAppId()), layout, adInfo, width, height, this._adsErrorHandler, listener);
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.loadAd(null);
            }
        });
    }
}
