/*
 * FrameLayout that hosts one AppLovin MaxAdView filling it. The constructor wires this view in as
 * ad and revenue listener, tags the placement and starts the first load; resume and pause switch
 * auto-refresh, and destroy frees the ad view. Load results and paid revenue go to AdEventLogger,
 * and a click sets AppOpenManager.willComeBackSoon.
 */
package com.fenrevik.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.fenrevik.R
import timber.log.Timber

/**
 * The puzzle screen's banner: loads on creation, refreshes while the screen is resumed.
 */
class ApplovinMaxBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MaxAdViewAdListener, MaxAdRevenueListener {

    /**
     * The same string is given to the ad view and to each AdEventLogger call.
     */
    private val placement = "puzzle"
    private val adView = MaxAdView(context.getString(R.string.applovin_banner_id), context)

    init {
        addView(adView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Listeners are set before loadAd, so the first load's outcome reaches this view.
        adView.setListener(this)
        adView.setRevenueListener(this)
        adView.setPlacement(placement)
        adView.loadAd()
    }

    fun resume() {
        adView.startAutoRefresh()
    }

    fun pause() {
        adView.stopAutoRefresh()
    }

    fun destroy() {
        adView.destroy()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        AdEventLogger.onBannerLoaded(context, placement, ad)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Timber.d("Banner failed to load. error:$error")
        AdEventLogger.onBannerLoadFailed(context, placement, error)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdEventLogger.onBannerDisplayFailed(context, placement, ad, error)
    }

    override fun onAdClicked(ad: MaxAd?) {
        AppOpenManager.willComeBackSoon = true
    }

    /**
     * No-ops required by MaxAdViewAdListener.
     */
    override fun onAdDisplayed(ad: MaxAd?) {}

    override fun onAdHidden(ad: MaxAd?) {}

    override fun onAdExpanded(ad: MaxAd?) {}

    override fun onAdCollapsed(ad: MaxAd?) {}

    override fun onAdRevenuePaid(ad: MaxAd) {
        // The type is always "banner", while placement, network, format and unit id come from the
        // paid ad itself.
        AdEventLogger.logAdRevenuePaid(context, ad.revenue, "banner", ad.placement, ad.networkName, ad.format.label, ad.adUnitId)
    }
}
