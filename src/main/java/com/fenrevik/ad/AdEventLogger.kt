/*
 * Reports ad lifecycle events and ad revenue to analytics. Each public on* method pairs a fixed
 * event name with whatever ad, error or loading time it has and passes them to logEvent, which
 * builds a Bundle and sends it to Firebase Analytics. logAdRevenuePaid handles revenue in three
 * steps: it sends a custom Firebase revenue event, reports the same amount to Adjust, and then
 * logs a Firebase ad_impression event. The object holds no state and looks up the Firebase
 * instance on every call, so it can be called from anywhere that has a Context.
 */
package com.fenrevik.ad

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

object AdEventLogger {

    /**
     * Shared builder for every on* event. Null arguments leave their keys out of the Bundle
     * instead of storing nulls, so each event carries only the keys it has; only placement is
     * always present.
     */
    private fun logEvent(event: String, context: Context, placement: String, ad: MaxAd?, error: MaxError?, loadingMilliSec: Long?) {
        Bundle().apply {
            putString("placement", placement)
            // A non-null ad adds its network name and creative id; callers without an ad pass null
            // and get neither key.
            if (ad != null) {
                putString("network_name", ad.networkName)
                putString("creative_id", ad.creativeId)
            }

            // Only the error's message text is recorded.
            error?.let { putString("error", it.message) }

            // The key is omitted when the value is null but kept when it is 0, which is how the
            // loading-view start event differs from the plain start events.
            loadingMilliSec?.let { putLong("loading_milli_sec", it) }
        }.also { params ->
            FirebaseAnalytics.getInstance(context).logEvent(event, params)
            Timber.d("Log Firebase event. $event -> params:$params")
        }
    }

    /**
     * format goes only into the custom revenue event and formatLabel only into the ad_impression
     * event; unitId is used only by the impression. The amount is treated as USD everywhere, with
     * no conversion.
     */
    fun logAdRevenuePaid(context: Context, revenue: Double, format: String, placement: String, networkName: String, formatLabel: String, unitId: String) {
        Bundle().apply {
            putDouble("revenue", revenue)
            putString("format", format)
            putString("placement", placement)
            putString("network_name", networkName)
        }.also { params ->
            FirebaseAnalytics.getInstance(context).logEvent("applovin_ad_revenue_paid", params)
            Timber.d("Log Firebase event. applovin_ad_revenue_paid -> params:$params")
        }

        // Adjust receives the revenue, placement and network, but not the format or unit id.
        trackAdRevenue(revenue, placement, networkName)
        logAdImpression(context, revenue, networkName, formatLabel, unitId)
    }

    private fun trackAdRevenue(revenue: Double, placement: String, networkName: String) {
        // The constructor argument names the revenue source for Adjust; every revenue event from
        // this class uses the same source.
        val adRevenue = AdjustAdRevenue("applovin_max_sdk")
        adRevenue.setRevenue(revenue, "USD")
        adRevenue.setAdRevenuePlacement(placement)
        adRevenue.setAdRevenueNetwork(networkName)
        Adjust.trackAdRevenue(adRevenue)
    }

    /**
     * Uses the parameter names of Firebase's ad_impression event. The caller maps networkName to
     * adSource, formatLabel to adFormat and unitId to adUnitName; value and currency carry the
     * revenue.
     */
    private fun logAdImpression(context: Context, revenue: Double, adSource: String, adFormat: String, adUnitName: String) {
        val impressionParams = Bundle().apply {
            putString("ad_platform", "appLovin")
            putString("ad_source", adSource)
            putString("ad_format", adFormat)
            putString("ad_unit_name", adUnitName)
            putDouble("value", revenue)
            putString("currency", "USD")
        }
        FirebaseAnalytics.getInstance(context).logEvent("ad_impression", impressionParams)
    }

    fun onRewardedStartedLoading(context: Context, placement: String) {
        logEvent("applovin_rewarded_started_loading", context,placement, null, null, null)
    }

    fun onRewardedLoadingViewStarted(context: Context, placement: String) {
        // Passing 0 rather than null makes the event carry loading_milli_sec = 0, which marks the
        // start of the timed loading view.
        logEvent("applovin_rewarded_loading_view_started", context,placement, null, null, 0)
    }

    /**
     * The canceled and loaded events carry the elapsed time supplied by the caller.
     */
    fun onRewardedLoadingViewCanceled(context: Context, placement: String, loadingMilliSec: Long) {
        logEvent("applovin_rewarded_loading_view_canceled", context,placement, null, null, loadingMilliSec)
    }

    fun onRewardedLoadingViewLoadedAd(context: Context, placement: String, ad: MaxAd?, loadingMilliSec: Long) {
        logEvent("applovin_rewarded_loading_view_loaded_ad", context, placement, ad, null, loadingMilliSec)
    }

    fun onRewardedShowCalled(context: Context, placement: String, ad: MaxAd?) {
        logEvent("applovin_rewarded_show_method_called", context, placement, ad, null, null)
    }

    fun onRewardedNotReady(context: Context, placement: String, ad: MaxAd?) {
        logEvent("applovin_rewarded_not_ready", context, placement, ad, null, null)
    }

    fun onRewardedStarted(context: Context, placement: String, ad: MaxAd?) {
        logEvent("applovin_rewarded_started", context, placement, ad, null, null)
    }

    fun onUserRewarded(context: Context, placement: String, ad: MaxAd?) {
        logEvent("applovin_rewarded_on_user_rewarded", context, placement, ad, null, null)
    }

    fun onRewardedDisplayFailed(context: Context, placement: String, ad: MaxAd?, error: MaxError?) {
        logEvent("applovin_rewarded_display_failed", context, placement, ad, error, null)
    }

    fun onBannerLoaded(context: Context, placement: String, ad: MaxAd?) {
        logEvent("applovin_banner_loaded", context,placement, ad, null, null)
    }

    /**
     * A load failure has no ad, so only placement and the error message are logged.
     */
    fun onBannerLoadFailed(context: Context, placement: String, error: MaxError?) {
        logEvent("applovin_banner_load_failed", context,placement, null, error, null)
    }

    fun onBannerDisplayFailed(context: Context, placement: String, ad: MaxAd?, error: MaxError?) {
        logEvent("applovin_banner_display_failed", context,placement, ad, error, null)
    }

    fun onInterstitialStartedLoading(context: Context, placement: String) {
        logEvent("applovin_interstitial_started_loading", context,placement, null, null, null)
    }

    fun onInterstitialShowCalled(context: Context, placement: String, ad: MaxAd?) {
        logEvent("applovin_interstitial_show_method_called", context,placement, ad, null, null)
    }

    /**
     * Unlike the rewarded not-ready event, this one takes no ad, so the network and creative keys
     * are never present.
     */
    fun onInterstitialNotReady(context: Context, placement: String) {
        logEvent("applovin_interstitial_not_ready", context,placement, null, null, null)
    }

    fun onInterstitialDisplayed(context: Context, placement: String, ad: MaxAd?) {
        logEvent("applovin_interstitial_displayed", context,placement, ad, null, null)
    }

    fun onInterstitialDisplayFailed(context: Context, placement: String, ad: MaxAd?, error: MaxError?) {
        logEvent("applovin_interstitial_display_failed", context,placement, ad, error, null)
    }
}
