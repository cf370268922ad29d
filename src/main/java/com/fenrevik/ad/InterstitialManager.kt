/*
 * Wraps one AppLovin MAX interstitial for one placement. It creates the ad on construction when a
 * unit id is given, shows it on request, and loads it again after a failed show, a display
 * failure, a load error or, for one placement, a hide. The manager registers itself as the ad's
 * event listener and revenue listener, so MAX callbacks drive its state: currentAd holds the
 * loaded ad, adDisplayed blocks rebuilds while an ad is on screen, and retryAttempts sets the
 * backoff delay. Callers call markReloadPending and later reloadIfPending, which rebuilds the ad
 * only if it is neither ready nor showing.
 */
package com.fenrevik.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import timber.log.Timber

class InterstitialManager(
    private val activity: Activity,
    private var placement: String,
    private val unitId: String,
    private val autoLoad: Boolean,
    private val listener: AdCallback?
) : MaxAdListener, MaxAdRevenueListener {

    /**
     * Kept as a Double so it feeds pow and min directly; each successful load resets it to zero.
     */
    private var retryAttempts = 0.0
    private var adDisplayed = false
    private var reloadPending = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Initializers run in declaration order, so currentAd's initializer below runs after this
     * block and sets it to null again. The lateinit interstitialAd has no initializer and keeps
     * the created instance.
     */
    init {
        createAd()
    }

    private lateinit var interstitialAd: MaxInterstitialAd
    private var currentAd: MaxAd? = null

    private fun createAd() {
        if (unitId.isEmpty())
            return

        currentAd = null
        interstitialAd = MaxInterstitialAd(unitId, activity)
        interstitialAd.setRevenueListener(this)
        interstitialAd.setListener(this)

        if (autoLoad) {
            interstitialAd.loadAd()
            AdEventLogger.onInterstitialStartedLoading(interstitialAd.activity, placement)
        }
    }

    fun destroyAd() {
        // Detaches this manager as listener and cancels any retryLoad still queued on the handler.
        interstitialAd.destroy()
        interstitialAd.setListener(null)
        currentAd = null
        handler.removeCallbacksAndMessages(null)
    }

    fun markReloadPending() {
        reloadPending = true
    }

    fun reloadIfPending() {
        if (!reloadPending)
            return

        // A loaded or on-screen ad is kept. The pending flag clears either way, so a skipped
        // rebuild is not retried on the next call.
        if (!interstitialAd.isReady() && !adDisplayed) {
            destroyAd()
            createAd()
        }

        reloadPending = false
    }

    fun show() {
        if (interstitialAd.isReady) {
            Timber.d("show() try to show. placement:$placement")
            interstitialAd.showAd(placement)
            AdEventLogger.onInterstitialShowCalled(
                activity,
                placement,
                currentAd
            )
        } else {
            Timber.d("show() ad is not ready. placement:$placement")
            // The caller hears onFailed at once, while a fresh load starts for the next attempt.
            listener?.onFailed()
            interstitialAd.loadAd()
            AdEventLogger.onInterstitialNotReady(activity, placement)
            AdEventLogger.onInterstitialStartedLoading(activity, placement)
        }
    }

    override fun onAdClicked(ad: MaxAd?) {
        Timber.d("Applovin interstitial ad is clicked. placement:$placement ad: $ad")
        AppOpenManager.willComeBackSoon = true
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        Timber.d("onAdDisplayed. placement:$placement ad: $ad")
        adDisplayed = true
        listener?.onDisplayed()
        AdEventLogger.onInterstitialDisplayed(activity, placement, ad)
    }

    override fun onAdHidden(ad: MaxAd?) {
        Timber.d("Applovin interstitial ad is hidden. placement:$placement ad: $ad")
        adDisplayed = false
        listener?.onHidden()
        currentAd = null
        // Only the "apply" placement preloads right after hiding. Other placements load again
        // through show, reloadIfPending or a failure path.
        if (placement == "apply") {
            interstitialAd.loadAd()
            AdEventLogger.onInterstitialStartedLoading(
                activity,
                placement
            )
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Timber.d("Applovin interstitial ad fail to load. placement:$placement error -> $error")

        // Worked example: the first failure waits 2^1 = 2 s and the fourth waits 16 s. The seventh
        // and every later failure wait 2^6 = 64 s until onAdLoaded resets the count.
        retryAttempts++
        // Exponential backoff: 2^attempts seconds, capped at 2^6
        val delayMillis =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempts)).toLong())

        // Posted to the main looper, and destroyAd removes it if it is still queued.
        handler.postDelayed({ retryLoad(this) }, delayMillis)
    }

    private fun retryLoad(manager: InterstitialManager) {
        manager.currentAd = null
        manager.interstitialAd.loadAd()
        AdEventLogger.onInterstitialStartedLoading(manager.activity, manager.placement)
    }

    override fun onAdLoaded(ad: MaxAd?) {
        Timber.d("Applovin interstitial ad is loaded. placement:$placement ad:$ad")
        // Stored so show can pass the loaded ad to the logger.
        currentAd = ad
        retryAttempts = 0.0
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Timber.d("onAdDisplayFailed. placement:$placement ad: $ad error: $error")
        listener?.onFailed()
        currentAd = null
        interstitialAd.loadAd()
        AdEventLogger.onInterstitialDisplayFailed(
            activity,
            placement,
            ad,
            error
        )
        AdEventLogger.onInterstitialStartedLoading(activity, placement)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Logs the revenue under the placement reported on the ad, not under this manager's
        // placement field.
        AdEventLogger.logAdRevenuePaid(
            activity,
            ad.revenue,
            "interstitial",
            ad.placement,
            ad.networkName,
            ad.format.label,
            ad.adUnitId
        )
    }
}
