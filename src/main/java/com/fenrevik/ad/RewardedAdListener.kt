/*
 * Callbacks for a rewarded ad's flow; onAdClosed also passes whether a reward was earned, with its
 * placement and amount.
 */
package com.fenrevik.ad

/**
 * Told of one rewarded placement's limit check, load, show and reward (see RewardedAdController).
 */
interface RewardedAdListener {
    fun onLimitChecked(exceeded: Boolean)

    fun onAdLoaded()

    fun onAdNotPlayable()

    fun onVideoStarted()

    fun onRewarded(placement: String, amount: Int)

    fun onAdClosed(placement: String, rewarded: Boolean, amount: Int)
}
