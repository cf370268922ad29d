/*
 * Queues rewarded-ad earnings per placement as timestamps in a PreferenceStore and uploads them to
 * the server one at a time, deleting each one only after a successful response. earnReward appends
 * a timestamp and calls postRewardDataIfExists, which posts the first stored daily_bonus entry, or
 * the first clear_bonus entry only when no daily_bonus entries remain; a remote config flag picks
 * the endpoint for clear_bonus. Two flags, serverRequestInProgress and waitingNextRequest, allow
 * only one request in flight or one retry scheduled at a time. The callbacks clear the in-progress
 * flag, then either remove the entry and continue draining the queue, or schedule a retry of the
 * same entry on the main looper. The companion keeps one instance per userId, and initialize must
 * run before getInstance.
 */
package com.fenrevik.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api.ApiClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenrevik.R
import com.fenrevik.data.reward.RewardedAdEarnPost
import model.RewardedAdEarnResponse
import app.prefs.PreferenceStore
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The constructor is private, so instances come only from the companion's initialize.
 */
class ApplovinMaxRewardedDataManager private constructor(val userId: String, context: Context) {
    private val pref = PreferenceStore.getInstance(context)
    /**
     * domain and hashVersion go into every V1 request body; V2 requests use the fixed
     * hashVersionForCompleteV2 of 2 instead.
     */
    private val domain: String = context.getString(R.string.root_domain)
    private val hashVersion: Int = context.resources.getInteger(R.integer.hash_version)
    private val hashVersionForCompleteV2: Int = 2
    private val remoteConfigKeyClearRewardUnlimited: String = context.getString(R.string.remote_config_clear_reward_unlimited)
    /**
     * The retry delay in milliseconds: 10 * 1000 = 10000 ms.
     */
    private val delayTime = 10 * 1000L

    /**
     * True from enqueue until a callback runs; it blocks new posts while a request is pending.
     */
    private var serverRequestInProgress = false
    /**
     * True while a delayed retry is scheduled. New earnings are still stored during this time but
     * are not posted until the retry chain reaches them.
     */
    private var waitingNextRequest = false

    init {
        // Entries stored earlier are posted as soon as an instance is created.
        postRewardDataIfExists()
    }

    // Timestamps are stored as a comma-separated list
    private fun getTimestampArray(key: String): MutableList<Long> {
        // A missing key returns the "" default, which gives an empty list. Stored text "1000,2000"
        // becomes [1000, 2000]; any non-numeric part makes toLong throw NumberFormatException.
        val timestampText = pref.getString(key, "")

        return if (timestampText == "") {
            mutableListOf<Long>()
        } else {
            timestampText.split(",").map { it.toLong() }.toMutableList()
        }
    }

    private fun addTimestamp(placement: String, timestamp: Long) {

        // Non-positive timestamps are dropped before they reach storage.
        if (timestamp <= 0) {
            Timber.d("addTimestamp -> invalid timestamp. $timestamp")
            return
        }

        // getPreferenceKey throws for unknown placements, so callers filter first, as earnReward
        // does.
        val key = getPreferenceKey(placement)

        // Read, append and rewrite the whole list: stored "1000" plus 2000 is saved as
        // "1000,2000".
        getTimestampArray(key).apply {
            add(timestamp)
        }.joinToString(",").apply {
            Timber.d("addTimestamp -> placement:$placement timestampText:$this")
            pref.putString(key, this)
        }

        // If a request is in flight or a retry is pending, this returns at once, and the new entry
        // is posted later by the success chain in the callbacks.
        postRewardDataIfExists()
    }

    /**
     * remove drops the first element equal to timestamp; if none matches, the list is rewritten
     * unchanged. An emptied list is saved as "", which reads back as empty.
     */
    private fun removeTimestamp(placement: String, timestamp: Long) {
        val key = getPreferenceKey(placement)

        getTimestampArray(key).apply {
            Timber.d("removeTimestamp -> placement:$placement timestampText:${this.joinToString(",")}")
            remove(timestamp)
        }.joinToString(",").apply {
            pref.putString(key, this)
        }
    }

    /**
     * Only daily_bonus and clear_bonus have storage keys; any other placement throws
     * IllegalArgumentException.
     */
    private fun getPreferenceKey(placement: String): String {
        return when(placement) {
            "daily_bonus" -> { "earned_reward_daily_bonus" }
            "clear_bonus" -> { "earned_reward_clear_bonus" }
            else -> throw java.lang.IllegalArgumentException()
        }
    }

    fun earnReward(placement: String) {
        // Other placements are ignored and nothing is stored for them.
        when(placement) {
            "daily_bonus", "clear_bonus" -> {

                val calendar = Calendar.getInstance()
                // Milliseconds since the epoch. This value is stored and is later sent as the
                // entry's identity in the request.
                val timestamp = calendar.timeInMillis

                addTimestamp(placement, timestamp)
            }

            else -> {
                // NOP
            }
        }
    }

    private fun postEarnedReward(placement: String, timestamp: Long) {
        Timber.d("postEarnedReward -> placement:$placement serverRequestInProgress:$serverRequestInProgress waitingNextRequest:$waitingNextRequest")

        if (serverRequestInProgress || waitingNextRequest) {
            return
        }

        // Set before enqueue, so any post attempted before a callback runs returns at the guard.
        serverRequestInProgress = true
        waitingNextRequest = false

        val post = RewardedAdEarnPost(placement, userId, timestamp, domain, hashVersion)

        // The callback keeps placement and timestamp so that exactly the posted entry is removed
        // or retried.
        ApiClient.getService().completeAppLovinReward(post).enqueue(RewardPostCallback(placement, this, timestamp))
    }

    /**
     * Same flow as postEarnedReward, but it uses the V2 endpoint, hash version 2, and retries
     * through RewardV2PostCallback.
     */
    private fun postEarnedRewardV2(placement: String, timestamp: Long) {
        Timber.d("postEarnedRewardV2 -> placement:$placement serverRequestInProgress:$serverRequestInProgress waitingNextRequest:$waitingNextRequest")

        if (serverRequestInProgress || waitingNextRequest) {
            return
        }

        serverRequestInProgress = true
        waitingNextRequest = false

        val post = RewardedAdEarnPost(placement, userId, timestamp, domain, hashVersionForCompleteV2)

        ApiClient.getService().completeAppLovinRewardV2(post).enqueue(RewardV2PostCallback(placement, this, timestamp))
    }

    fun postRewardDataIfExists() {
        // daily_bonus entries always drain before clear_bonus ones, and only index 0 is posted
        // each time.
        getTimestampArray("earned_reward_daily_bonus").apply {
            if (this.isNotEmpty()) {
                postEarnedReward("daily_bonus", this[0])
                return // 同時に2つリクエストしない
            }
        }

        getTimestampArray("earned_reward_clear_bonus").apply v@ {
            if (this.isNotEmpty()) {
                // The flag is read only here. A retry calls postEarnedReward or postEarnedRewardV2
                // directly, so an entry keeps the endpoint it was first sent to even if the flag
                // changes.
                if (FirebaseRemoteConfig.getInstance().getBoolean(remoteConfigKeyClearRewardUnlimited)) {
                    postEarnedRewardV2("clear_bonus", this@v[0])
                } else {
                    postEarnedReward("clear_bonus", this@v[0])
                }
            }
        }
    }

    companion object {
        private var instance: ApplovinMaxRewardedDataManager? = null

        /**
         * Throws UninitializedPropertyAccessException until initialize has run.
         */
        fun getInstance(): ApplovinMaxRewardedDataManager {
            return instance ?: throw UninitializedPropertyAccessException("instance")
        }

        fun initialize(userId: String, context: Context) {
            // A call with the same userId keeps the existing instance and ignores the new context.
            // A different userId replaces it with a new instance, whose init posts stored entries
            // right away.
            if (instance == null || getInstance().userId != userId) {
                instance = ApplovinMaxRewardedDataManager(userId, context)
            }
        }
    }

    private class RewardPostCallback(
        private val placement: String,
        private val manager: ApplovinMaxRewardedDataManager,
        private val timestamp: Long,
    ) : Callback<RewardedAdEarnResponse> {
        /**
         * A transport failure: the timestamp stays stored and the same entry is retried after
         * delayTime.
         */
        override fun onFailure(call: Call<RewardedAdEarnResponse>, t: Throwable) {
            Timber.d("onFailure() placement:$placement  message:${t.message}")

            manager.serverRequestInProgress = false

            // waitingNextRequest is set before the delayed retry can run, so no other post can
            // start in the gap.
            Handler(Looper.getMainLooper()).postDelayed({ retry(manager, placement, timestamp) }, manager.delayTime)
            manager.waitingNextRequest = true
        }

        /**
         * A non-2xx status or an empty body counts as failure and is retried, just like onFailure.
         */
        override fun onResponse(call: Call<RewardedAdEarnResponse>, response: Response<RewardedAdEarnResponse>) {
            val body = response.body()
            // Cleared first, so the post of the next stored entry below is not blocked.
            manager.serverRequestInProgress = false

            if (response.isSuccessful && body != null) {
                Timber.d("postEarnedReward -> onResponse() placement:$placement response:${body.result}")
                // The entry is deleted only after a successful response, then the next stored
                // entry is posted.
                manager.removeTimestamp(placement, timestamp)
                manager.postRewardDataIfExists()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({ retry(manager, placement, timestamp) }, manager.delayTime)
                manager.waitingNextRequest = true
            }
        }

        companion object {
            /**
             * The waiting flag must be cleared first; otherwise the guard in postEarnedReward
             * would return and the retry would do nothing. The block is defined and invoked
             * immediately, so it simply runs its two statements.
             */
            private fun retry(manager: ApplovinMaxRewardedDataManager, placement: String, timestamp: Long) {
                // リトライ回数制限はとりあえず無し
                {
                    manager.waitingNextRequest = false
                    manager.postEarnedReward(placement, timestamp)
                }()
            }
        }
    }

    private class RewardV2PostCallback(
        private val placement: String,
        private val manager: ApplovinMaxRewardedDataManager,
        private val timestamp: Long,
    ) : Callback<RewardedAdEarnResponse> {
        /**
         * Same failure handling as RewardPostCallback, but the retry goes back to the V2 endpoint.
         */
        override fun onFailure(call: Call<RewardedAdEarnResponse>, t: Throwable) {
            Timber.d("onFailure() placement:$placement  message:${t.message}")

            manager.serverRequestInProgress = false

            Handler(Looper.getMainLooper()).postDelayed({ retryV2(manager, placement, timestamp) }, manager.delayTime)
            manager.waitingNextRequest = true
        }

        override fun onResponse(call: Call<RewardedAdEarnResponse>, response: Response<RewardedAdEarnResponse>) {
            val body = response.body()
            manager.serverRequestInProgress = false

            if (response.isSuccessful && body != null) {
                Timber.d("postEarnedRewardV2 -> onResponse() placement:$placement response:${body.result}")
                // On success the entry is removed, and the next post may use V1 or V2 depending on
                // the remote config flag at that time.
                manager.removeTimestamp(placement, timestamp)
                manager.postRewardDataIfExists()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({ retryV2(manager, placement, timestamp) }, manager.delayTime)
                manager.waitingNextRequest = true
            }
        }

        companion object {
            private fun retryV2(manager: ApplovinMaxRewardedDataManager, placement: String, timestamp: Long) {
                // リトライ回数制限はとりあえず無し
                {
                    // Clears the waiting flag so that the guard in postEarnedRewardV2 lets this
                    // retry through.
                    manager.waitingNextRequest = false
                    manager.postEarnedRewardV2(placement, timestamp)
                }()
            }
        }
    }
}
