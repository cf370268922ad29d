/*
 * Wraps AdMob's AdLoader: each load call builds and starts a new loader, passes a delivered ad to
 * the listener and keeps it as the single held ad. The destroyed flag is never reset, so once
 * destroy has run every later callback drops its result.
 */
package com.fenrevik.ad

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

/**
 * Loads one native ad for a list slot. The ad it holds is destroyed when a new one arrives or the
 * loader is destroyed; an answer after destroy is dropped.
 */
class NativeAdLoader(private val context: Context, private val unitId: String) {

    interface Listener {
        fun onAdLoaded(nativeAd: NativeAd)

        fun onFailure()
    }

    private var nativeAd: NativeAd? = null
    private var destroyed = false

    fun load(listener: Listener) {
        AdLoader.Builder(context, unitId)
            .forNativeAd { ad ->
                if (destroyed) {
                    // Destroyed at once, so an ad arriving after destroy is neither leaked nor
                    // reported.
                    ad.destroy()
                } else {
                    // Only the newest ad stays alive; the one it replaces is freed first.
                    nativeAd?.destroy()
                    nativeAd = ad
                    listener.onAdLoaded(ad)
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.d("Native ad failed to load. code:${loadAdError.code}")
                    if (!destroyed) {
                        listener.onFailure()
                    }
                }

                override fun onAdClicked() {
                    AppOpenManager.willComeBackSoon = true
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun destroy() {
        // Set first, so callbacks still in flight take the drop branches.
        destroyed = true
        nativeAd?.destroy()
        nativeAd = null
    }
}
