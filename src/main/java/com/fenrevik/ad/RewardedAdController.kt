/*
 * Wraps one AppLovin MAX rewarded ad unit for a single placement. It loads the ad, decides whether
 * the ad may be shown, shows it at once or after a load, and passes load, reward and close events
 * to a RewardedAdListener. For the daily_bonus and clear_bonus placements, showing depends on a
 * server reward check. That check's answer sets the remaining count, a wait in seconds and the
 * reward amount, and a countdown repeats the check when the wait ends. The class is its own MAX ad
 * and revenue listener, so SDK callbacks drive most state: a failed load retries after a growing
 * delay, and a hidden or failed ad starts a new load.
 */
package com.fenrevik.ad

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import app.api.ApiClient
import reward.RewardCheckResponse
import app.prefs.AppUtils
import app.prefs.PreferenceStore
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenrevik.R
import com.fenrevik.base.BaseActivity
import alert.LoadingDialogHelper
import dialog.MessageDialog.DialogBuilder
import ui.dialog.DialogListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class RewardedAdController(
    private val activity: BaseActivity,
    private val userId: String,
    private val placement: String,
    private val unitId: String,
    private val listener: RewardedAdListener
) : MaxRewardedAdListener, MaxAdRevenueListener {
    /**
     * Only the positive button acts. It reads the dark_theme flag that showConfirmDialog put in
     * the Bundle and calls show, so playability is checked again at that moment, not reused from
     * when the dialog opened.
     */
    private val dialogListener = object : DialogListener {
        override fun onPositiveClick(requestCode: Int, argument: Bundle?) {
            Timber.d("ApplovinMaxRewarded onPositiveClick")
            show(argument?.getBoolean("dark_theme") ?: false)
        }

        override fun onNegativeClick(requestCode: Int, argument: Bundle?) {
            Timber.d("ApplovinMaxRewarded onNegativeClick")
        }

        override fun onNeutralClick(requestCode: Int, argument: Bundle?) {
            Timber.d("ApplovinMaxRewarded onNeutralClick")
        }

        override fun onCancelDialog(requestCode: Int, argument: Bundle?) {
            Timber.d("ApplovinMaxRewarded onCancelDialog")
        }
    }

    private lateinit var rewardedAd: MaxRewardedAd
    /**
     * Only these two placements ask the server; for every other placement isLimitExceeded returns
     * false and the server fields are never filled.
     */
    private val needsServerLimit: Boolean = placement == "daily_bonus" || placement == "clear_bonus"
    /**
     * Blocks overlapping checks: set before the request is queued and cleared in both the success
     * and failure callbacks.
     */
    private var serverRequestInProgress = false
    /**
     * True only after a successful answer with a body; the countdown's finish sets it back to
     * false, so showing stays blocked until the next answer arrives.
     */
    private var serverResponded = false
    /**
     * Set when the user asked to show but the ad was not ready; onAdLoaded then shows the ad, and
     * onAdDisplayed, onAdDisplayFailed or reportAdClosed clear it.
     */
    private var showAfterLoading = false
    /**
     * Reset when each video starts and set on reward, so onAdHidden reports whether this viewing
     * paid out; earnedReward is never reset and keeps the last paid amount.
     */
    private var rewardEarned = false
    private var earnedReward = 0
    /**
     * Comes from the server and is lowered locally on each reward until the next check replaces
     * it.
     */
    private var remainingRewards = 0
    /**
     * Lowered once per countdown tick, so getCountdownSeconds reports the seconds left, not the
     * original wait.
     */
    private var countdownSeconds = 0
    /**
     * hint_medal takes it from a resource, the server placements from the check's answer, and any
     * other placement keeps 0 unless setRewardAmount is called.
     */
    private var rewardAmount = 0
    private var countdownTimer: CountDownTimer? = null
    /**
     * A Double because it feeds pow and min directly in the retry delay.
     */
    private var retryCount = 0.0
    private var loadStartTime = 0L
    /**
     * Main-looper handler for delayed load retries; destroy removes its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the last loaded ad only while it is usable: cleared before every load, on hide,
     * display failure and destroy; it is used only for logging.
     */
    private var currentAd: MaxAd? = null

    /**
     * The limit check is asynchronous, so the ad starts loading before any server answer arrives.
     */
    init {
        if (placement == "hint_medal") {
            rewardAmount = activity.resources.getInteger(R.integer.hint_medal_amount)
        }
        checkExceededLimit()
        createRewardedAd()
        ApplovinMaxRewardedDataManager.initialize(userId, activity)
    }

    /**
     * Starts a fresh instance and load rather than waiting on an earlier one; the loading view
     * stays up until the ad displays, fails to display, or reportAdClosed cancels the pending
     * show.
     */
    private fun loadAndShowAd() {
        createRewardedAd()
        showAfterLoading = true
        LoadingDialogHelper.showLoading(activity)
        loadStartTime = System.currentTimeMillis()
        AdEventLogger.onRewardedLoadingViewStarted(activity, placement)
    }

    private fun startCountdown() {
        // At most one timer runs, and only for server placements; a wait of 0 starts none, so no
        // further check happens until something calls checkExceededLimit again.
        if (countdownTimer == null && needsServerLimit) {
            if (countdownSeconds > 0) {
                // For example, a wait of 90 gives a 90000 ms timer that ticks every 1000 ms.
                countdownTimer = object : CountDownTimer(countdownSeconds * 1000L, 1000) {
                    // Marks the server data stale before asking again, so show reports
                    // NOT_PLAYABLE until the new answer arrives.
                    override fun onFinish() {
                        Timber.v("Countdown timer is finished. adType:${placement}")
                        countdownTimer = null
                        serverResponded = false
                        checkExceededLimit()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        if (countdownSeconds > 0) {
                            countdownSeconds--
                        }
                    }
                }.start()
                Timber.v("Countdown timer is started. adType:${placement}")
            }
        }
    }

    private fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Runs the same gates in the same order as checkPlayability, but passes withMessage to the
     * AppUtils message calls. With no server answer it also restarts the limit check and the ad
     * load.
     */
    private fun resolvePlayability(target: BaseActivity, withMessage: Boolean): AdPlayableState {
        if (target.isFinishing || target.isDestroyed) {
            Timber.v("Cannot show ad. Activity is null or finishing or destroyed.")
            return AdPlayableState.NOT_PLAYABLE
        }
        val prefs = PreferenceStore.getInstance(target)
        if (prefs.getBoolean("deleted_user", false)) {
            Timber.d("showRewardAd() User is deleted.")
            AppUtils.showCancelableMessageRes(target, R.string.deleted_user_message, withMessage)
            return AdPlayableState.NOT_PLAYABLE
        }
        // Even when a new check is started, this call still returns NOT_PLAYABLE; the caller has
        // to try again after the answer.
        if (needsServerLimit && !serverResponded) {
            Timber.d("showRewardAd() Not receive server response.")
            AppUtils.showCancelableMessageRes(target, R.string.network_error_message, withMessage)
            if (AppUtils.isNetworkConnected(target)) {
                checkExceededLimit()
                createRewardedAd()
            }
            return AdPlayableState.NOT_PLAYABLE
        }
        // The remote config flag lifts only the count limit for clear_bonus; it cannot bypass the
        // no-answer gate above, which returns first.
        val limitLifted =
            if (placement == "clear_bonus") FirebaseRemoteConfig.getInstance().getBoolean(target.getString(
                R.string.remote_config_clear_bonus_unlimited)) else false
        if (isLimitExceeded() && !limitLifted) {
            Timber.d("showRewardAd() Exceeded limit.")
            AppUtils.showCancelableMessage(target, target.getString(R.string.reward_limit_message), withMessage)
            return AdPlayableState.NOT_PLAYABLE
        }
        // Network is checked last: ready gives PLAYABLE, not ready gives PLAYABLE_AFTER_LOADING.
        return if (AppUtils.isNetworkConnected(target)) {
            if (!rewardedAd.isReady) {
                AdPlayableState.PLAYABLE_AFTER_LOADING
            } else {
                AdPlayableState.PLAYABLE
            }
        } else {
            Timber.d("showRewardAd() Offline network.")
            AppUtils.showCancelableMessageRes(target, R.string.network_error_message, withMessage)
            AdPlayableState.NOT_PLAYABLE
        }
    }

    /**
     * Used by load retries; it reuses the existing instance, unlike createRewardedAd.
     */
    private fun reloadAd() {
        currentAd = null
        rewardedAd.loadAd()
        AdEventLogger.onRewardedStartedLoading(activity, placement)
    }

    /**
     * Clears the pending show so a load finishing later does not open the ad; the logged time runs
     * from loadStartTime set in loadAndShowAd.
     */
    fun reportAdClosed() {
        showAfterLoading = false
        val timeSpent = System.currentTimeMillis() - loadStartTime
        AdEventLogger.onRewardedLoadingViewCanceled(activity, placement, timeSpent)
    }

    /**
     * Has no side effects apart from isLimitExceeded's data post: it shows no messages and starts
     * no check or load, so it can be polled to update UI.
     */
    fun checkPlayability(): AdPlayableState {
        if (activity.isFinishing || activity.isDestroyed) {
            Timber.v("Checked if advertisement is playable, cannot show ad. Activity is null or finishing or destroyed.")
            return AdPlayableState.NOT_PLAYABLE
        }
        val prefs = PreferenceStore.getInstance(activity)
        if (prefs.getBoolean("deleted_user", false)) {
            Timber.d("Checked if advertisement is playable, user is deleted.")
            return AdPlayableState.NOT_PLAYABLE
        }
        if (needsServerLimit && !serverResponded) {
            Timber.d("Checked if advertisement is playable, no server response.")
            return AdPlayableState.NOT_PLAYABLE
        }
        val limitLifted =
            if (placement == "clear_bonus") FirebaseRemoteConfig.getInstance().getBoolean(activity.getString(
                R.string.remote_config_clear_bonus_unlimited)) else false
        if (isLimitExceeded() && !limitLifted) {
            Timber.d("Checked if advertisement is playable, limit is exceeded.")
            return AdPlayableState.NOT_PLAYABLE
        }
        return if (AppUtils.isNetworkConnected(activity)) {
            if (!rewardedAd.isReady) {
                AdPlayableState.PLAYABLE_AFTER_LOADING
            } else {
                AdPlayableState.PLAYABLE
            }
        } else {
            Timber.d("Checked if advertisement is playable, network is offline.")
            AdPlayableState.NOT_PLAYABLE
        }
    }

    /**
     * Does nothing for other placements or while a request is in flight. The countdown is
     * cancelled first so its finish cannot fire a second request during this one.
     */
    fun checkExceededLimit() {
        Timber.d("checkExceededLimit adType:${placement} needToRequestLimitToServer:${needsServerLimit} serverRequestInProgress:${serverRequestInProgress}")
        if (needsServerLimit && !serverRequestInProgress) {
            serverRequestInProgress = true
            cancelCountdown()

            val call: Call<RewardCheckResponse> = ApiClient.getService().checkRewardStatus(placement, userId)
            call.enqueue(object : Callback<RewardCheckResponse?> {
                override fun onResponse(call: Call<RewardCheckResponse?>, response: Response<RewardCheckResponse?>) {
                    // Cleared on every answer, so an error answer does not block later checks.
                    serverRequestInProgress = false
                    // An error answer or empty body only clears the in-flight flag;
                    // serverResponded keeps its old value and the listener is not called.
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()!!
                        Timber.d("onResponse() adType:${placement} response:${response.body()}")
                        remainingRewards = result.remainingCount
                        countdownSeconds = result.waitSeconds
                        if (needsServerLimit) {
                            setRewardAmount(result.rewardAmount)
                        }
                        serverResponded = true
                        // The listener gets the new result; when rewards remain, a new ad instance
                        // starts loading, and then the countdown starts with the returned wait.
                        listener.onLimitChecked(isLimitExceeded())
                        if (!isLimitExceeded()) {
                            createRewardedAd()
                        }
                        startCountdown()
                    }
                }

                override fun onFailure(call: Call<RewardCheckResponse?>, t: Throwable) {
                    Timber.d("onFailure() adType:${placement}  message:${t.message}")
                    serverRequestInProgress = false

                    // With no earlier successful answer, serverResponded is false, so this reports
                    // the limit as exceeded.
                    listener.onLimitChecked(isLimitExceeded())
                }
            })
        }
    }

    fun createRewardedAd() {
        if (unitId.isEmpty()) {
            return
        }
        currentAd = null
        // Listeners are attached to the instance returned here before its load starts, so the load
        // callbacks reach this controller.
        rewardedAd = MaxRewardedAd.getInstance(unitId, activity)
        rewardedAd.setListener(this)
        rewardedAd.setRevenueListener(this)
        rewardedAd.loadAd()
        AdEventLogger.onRewardedStartedLoading(rewardedAd.activity, placement)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        Timber.d("onAdClicked -> ${placement} - ${maxAd}")
        AppOpenManager.willComeBackSoon = true
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        Timber.d("onAdDisplayed -> ${placement} - ${maxAd}")
        if (showAfterLoading) {
            showAfterLoading = false
            LoadingDialogHelper().hideLoading(activity)
        }
    }

    /**
     * A successful load resets the retry delay; if a show was pending, the ad is shown immediately
     * and the time since loadStartTime is logged.
     */
    override fun onAdLoaded(maxAd: MaxAd) {
        Timber.d("onAdLoaded -> ${placement} - ${maxAd}")
        retryCount = 0.0
        currentAd = maxAd
        listener.onAdLoaded()

        if (showAfterLoading) {
            val timeSpent = System.currentTimeMillis() - loadStartTime
            AdEventLogger.onRewardedLoadingViewLoadedAd(activity, placement, maxAd, timeSpent)
            rewardedAd.showAd(placement)
            AdEventLogger.onRewardedShowCalled(activity, placement, currentAd)
        }
    }

    override fun onAdLoadFailed(ad: String?, error: MaxError?) {
        Timber.d("onAdLoadFailed -> ${placement} - ${error}")
        // For example, the first failure waits 2 s, the second 4 s, the fifth 32 s, and the sixth
        // and every later one 64 s until a load or reward resets the count.
        retryCount++
        // Exponential backoff, capped at 2^6 seconds
        val delayMillis = TimeUnit.SECONDS.toMillis(
            2.0.pow(min(6.0, retryCount)).toLong()
        )
        handler.postDelayed({ reloadAd() }, delayMillis)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Timber.d("onAdDisplayFailed -> ${placement} - ${ad}")
        AdEventLogger.onRewardedDisplayFailed(activity, placement, ad, error)
        // The reload must not show the ad by itself again; the loading view closes.
        if (showAfterLoading) {
            showAfterLoading = false
            LoadingDialogHelper().hideLoading(activity)
        }
        currentAd = null
        // Reloads on the same instance instead of creating a new one.
        rewardedAd.loadAd()
        AdEventLogger.onRewardedStartedLoading(activity, placement)
    }

    /**
     * The next load starts before the listener hears about the close, passing whether this viewing
     * earned a reward and the last paid amount.
     */
    override fun onAdHidden(maxAd: MaxAd) {
        Timber.d("onAdHidden -> ${placement} - ${maxAd}")
        currentAd = null
        rewardedAd.loadAd()
        AdEventLogger.onRewardedStartedLoading(activity, placement)
        listener.onAdClosed(placement, rewardEarned, earnedReward)
    }

    /**
     * Logs with the placement reported by the ad itself, not this controller's placement field.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        AdEventLogger.logAdRevenuePaid(
            activity,
            ad.revenue,
            "rewarded",
            ad.placement,
            ad.networkName,
            ad.format.label,
            ad.adUnitId
        )
    }

    override fun onRewardedVideoCompleted(maxAd: MaxAd) {
        Timber.d("onRewardedVideoCompleted -> ${placement} - ${maxAd}")
    }

    override fun onRewardedVideoStarted(maxAd: MaxAd) {
        Timber.d("onRewardedVideoStarted -> ${placement} - ${maxAd}")
        rewardEarned = false
        listener.onVideoStarted()
        AdEventLogger.onRewardedStarted(activity, placement, maxAd)
    }

    /**
     * Pays the current rewardAmount. The local decrement lets isLimitExceeded turn true once the
     * count reaches 0, for example 1 to 0, without waiting for a server answer.
     */
    override fun onUserRewarded(maxAd: MaxAd, reward: MaxReward) {
        Timber.d("onUserRewarded -> ${placement} - ${maxAd}")
        rewardEarned = true
        earnedReward = rewardAmount
        remainingRewards--
        listener.onRewarded(placement, earnedReward)
        AdEventLogger.onUserRewarded(activity, placement, maxAd)
        retryCount = 0.0
        ApplovinMaxRewardedDataManager.getInstance().earnReward(placement)
    }

    fun destroy() {
        // Also cancels any countdown so its finish cannot start a limit request after teardown,
        // and any pending load retry.
        rewardedAd.destroy()
        rewardedAd.setListener(null)
        currentAd = null
        cancelCountdown()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Every call also posts any stored reward data, so each playability check and limit answer
     * triggers that post. For example, daily_bonus with an answer and 0 remaining returns true,
     * while hint_medal always returns false.
     */
    fun isLimitExceeded() : Boolean {
        ApplovinMaxRewardedDataManager.getInstance().postRewardDataIfExists()
        return needsServerLimit && (!serverResponded || remainingRewards <= 0)
    }

    fun getRewardAmount(): Int {
        return rewardAmount
    }

    fun getRemainingRewards(): Int {
        return remainingRewards
    }

    fun getCountdownSeconds(): Int {
        return countdownSeconds
    }

    /**
     * For server placements the next successful check overwrites this value.
     */
    fun setRewardAmount(amount: Int) {
        rewardAmount = amount
    }

    /**
     * Returns the decided state so the caller can react; PLAYABLE_AFTER_LOADING opens the loading
     * view and shows the ad once it loads.
     */
    @JvmOverloads
    fun show(darkTheme: Boolean = false): AdPlayableState {
        Timber.d("show -> ${placement} - ${currentAd}")

        val state = resolvePlayability(activity, darkTheme)
        when (state) {
            AdPlayableState.PLAYABLE -> {
                rewardedAd.showAd(placement)
                AdEventLogger.onRewardedShowCalled(activity, placement, currentAd)
            }
            AdPlayableState.NOT_PLAYABLE -> {
                listener.onAdNotPlayable()
                AdEventLogger.onRewardedNotReady(activity, placement, currentAd)
            }
            AdPlayableState.PLAYABLE_AFTER_LOADING -> {
                loadAndShowAd()
            }
            else -> {
                // Not possible to reach here
            }
        }
        return state
    }

    /**
     * Only NOT_PLAYABLE stops here. Both PLAYABLE and PLAYABLE_AFTER_LOADING open the confirm
     * dialog showing rewardAmount, and its positive button runs show.
     */
    fun showConfirmDialog(darkTheme: Boolean) {
        val state = resolvePlayability(activity, darkTheme)
        if (state == AdPlayableState.NOT_PLAYABLE) {
            listener.onAdNotPlayable()
            AdEventLogger.onRewardedNotReady(activity, placement, currentAd)
            return
        }

        val dialogBuilder = DialogBuilder(activity)
            .setMessage(activity.getString(R.string.reward_confirm_message, rewardAmount))
            .setPositiveButton(R.string.reward_watch)
            .setNegativeButton(R.string.cancel)
            .setListener(dialogListener)

        // Carries the theme to dialogListener, which reads it back for the show call.
        val argument = Bundle()
        argument.putBoolean("dark_theme", darkTheme)
        dialogBuilder.setArguments(argument)
            .setRequestCode(100001)
            .setDarkTheme(darkTheme)
            .show()
    }
}
