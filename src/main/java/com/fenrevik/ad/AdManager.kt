/*
 * Makes NativeAdLoaders for the placement's ad unit, whose id comes from a string resource, and
 * remembers each one so destroy can release them all.
 */
package com.fenrevik.ad

import android.app.Activity
import com.fenrevik.R

/**
 * Hands out the native ad loaders of one placement and destroys them all with the screen.
 */
class AdManager(private val activity: Activity, private val placement: Placement) {

    enum class Placement(val unitIdRes: Int) {
        LIST(R.string.ad_mob_native_list_id),
    }

    private val loaders = mutableListOf<NativeAdLoader>()

    fun createLoader(): NativeAdLoader {
        return NativeAdLoader(activity, activity.getString(placement.unitIdRes)).also { loaders.add(it) }
    }

    fun loadAd(listener: NativeAdLoader.Listener): NativeAdLoader {
        return createLoader().also { it.load(listener) }
    }

    fun destroy() {
        loaders.forEach { it.destroy() }
        // Cleared after destroying, so a second destroy does nothing and later loaders start a new
        // list.
        loaders.clear()
    }
}
