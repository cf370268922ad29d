package com.fenrevik.ad

/**
 * Lifecycle notifications for one interstitial show attempt.
 */
interface AdCallback {
    // represents the ad could not be shown
    fun onFailed()

    // represents the ad is displayed
    fun onDisplayed()

    // represents the ad is hidden
    fun onHidden()
}
