package com.fenrevik.ad

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.fenrevik.R
import com.fenrevik.base.BaseApplication
import com.fenrevik.playabletutorial.PlayableTutorialHelper
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/**
 * AppOpenManager internally uses the Application Lifecycle callbacks to know when an activity begins
 * or leaves the foreground. It provides method to request an app open ad as well as a boolean to
 * check the availability of an app open ad.
 */
class AppOpenManager(private val application: Application) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
  private var appOpenAd: AppOpenAd? = null
  private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
  private var currentActivity: Activity? = null
  private var isShowingAd = false

  /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.  */
  private var loadTime: Long = 0

  /** Keep track of the number of retry attempts.  */
  private var retryAttempt = 0

  private var adUnitId: String

  /**
   * Constructor.
   */
  init {
    adUnitId = application.getString(R.string.ad_mob_app_open_id)
    // Activity callbacks keep currentActivity, which hosts the ad when it is shown.
    application.registerActivityLifecycleCallbacks(this)
    val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
      // The click listener is added once, on the process's single ON_CREATE.
      if (event == Lifecycle.Event.ON_CREATE) {
          FirebaseInAppMessaging.getInstance().addClickListener { _, action ->
            val appName = (application as BaseApplication).analyticsTag
            val uriScheme =
              when (appName) {
                "solitaire" -> "with-prize-solitaire"
                "jigsaw" -> "with-prize-jigsaw"
                "coloring" -> "with-prize-coloring"
                "link" -> "with-prize-link"
                "cross" -> "with-prize-cross"
                "logic" -> "with-prize-logic"
                "numpl" -> "with-prize-numpl"
                "slide" -> "with-prize-slide"
                else -> ""
              }
            // For an app name not listed, the scheme is empty, which never equals a parsed scheme,
            // so every click counts as leaving the app.
            if (uriScheme != Uri.parse(action.actionUrl).scheme) {
              // 自アプリ以外へ遷移するので、戻ってきた時の広告表示を抑止する
              willComeBackSoon = true
            }
          }
      }
      if (event == Lifecycle.Event.ON_START) {
        showAdIfAvailable()
      }
    }
    // The process lifecycle reaches ON_START once when the app as a whole comes to the foreground,
    // not for each activity.
    ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
  }

  /** Request an ad.  */
  private fun fetchAd() {
    // Have unused ad, no need to fetch another.
    if (isAdAvailable) {
      // Keeps a loaded, unexpired ad rather than replacing it with a new request.
      return
    }
    loadCallback =
        object : AppOpenAd.AppOpenAdLoadCallback() {
          /**
           * Called when an app open ad has loaded.
           *
           * @param ad the loaded app open ad.
           */
          override fun onAdLoaded(ad: AppOpenAd) {
            appOpenAd = ad
            loadTime = Date().time
            retryAttempt = 0

            ad.setOnPaidEventListener { adValue ->
              val bundle = Bundle().apply {
                // Micros to currency units, e.g. 1,500 micros becomes 0.0015.
                putDouble("adRevenue", adValue.valueMicros.toDouble() / 1000000)
                when (adValue.precisionType) {
                  AdValue.PrecisionType.UNKNOWN -> putString("precisionType", "UNKNOWN")
                  AdValue.PrecisionType.ESTIMATED -> putString("precisionType", "ESTIMATED")
                  AdValue.PrecisionType.PUBLISHER_PROVIDED -> putString("precisionType", "PUBLISHER_PROVIDED")
                  AdValue.PrecisionType.PRECISE -> putString("precisionType", "PRECISE")
                }
              }
              FirebaseAnalytics.getInstance(application).logEvent("app_open_paid", bundle)
            }
            FirebaseAnalytics.getInstance(application).logEvent("app_open_succeeded_to_load", null)
          }

          /**
           * Called when an app open ad has failed to load.
           *
           * @param loadAdError the error.
           */
          override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // Every failure schedules another attempt, so loading keeps retrying until one
            // succeeds.
            reloadAd()
            val bundle = Bundle().apply {
              putString("domain", loadAdError.domain)
              when (loadAdError.code) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> putString("errorCode", "INTERNAL_ERROR")
                AdRequest.ERROR_CODE_INVALID_REQUEST -> putString("errorCode", "INVALID_REQUEST")
                AdRequest.ERROR_CODE_NETWORK_ERROR -> putString("errorCode", "NETWORK_ERROR")
                AdRequest.ERROR_CODE_NO_FILL -> putString("errorCode", "NO_FILL")
                AdRequest.ERROR_CODE_APP_ID_MISSING -> putString("errorCode", "APP_ID_MISSING")
                AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> putString("errorCode", "MEDIATION_NO_FILL")
                AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH -> putString("errorCode", "REQUEST_ID_MISMATCH")
                AdRequest.ERROR_CODE_INVALID_AD_STRING -> putString("errorCode", "INVALID_AD_STRING")
              }
            }
            FirebaseAnalytics.getInstance(application).logEvent("app_open_failed_to_load", bundle)
          }
        }
    AppOpenAd.load(
        application, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback as AppOpenAd.AppOpenAdLoadCallback
    )
  }

  private val adRequest: AdRequest
    get() {
      val builder = AdRequest.Builder()
      return builder.build()
    }

  /** Check if ad was loaded less than n hours ago.  */
  private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
    val dateDifference = Date().time - loadTime
    val numMilliSecondsPerHour: Long = 3600000
    return dateDifference < numMilliSecondsPerHour * numHours
  }

  /** Check if ad exists and can be shown.  */
  private val isAdAvailable: Boolean
    get() =
        appOpenAd != null &&
            wasLoadTimeLessThanNHoursAgo(4)

  /** Retry loading after an exponentially growing delay.  */
  private fun reloadAd() {
    retryAttempt++
    val delayMillis =
        TimeUnit.SECONDS.toMillis(
            2.0.pow(min(6, retryAttempt).toDouble()).toLong()
        )

    // Posting to the main looper runs the retry on the main thread, like the other callbacks that
    // touch this state.
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({ fetchAd() }, delayMillis)
  }

  /**
   * Shows the ad if one isn't already showing.
   */
  private fun showAdIfAvailable() {
    // If the app open ad is already showing, do not show the ad again.
    if (!isShowingAd && isAdAvailable && !PlayableTutorialHelper.isTutorialShowing(application) && !willComeBackSoon) {
      val fullScreenContentCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {
          override fun onAdDismissedFullScreenContent() {
            // Set the reference to null so isAdAvailable() returns false.
            appOpenAd = null
            isShowingAd = false
            fetchAd()
          }

          override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // The failed ad is dropped, so a fresh one is fetched in its place.
            appOpenAd = null
            fetchAd()
            val bundle = Bundle().apply {
              putString("domain", adError.domain)
              when (adError.code) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> putString("errorCode", "INTERNAL_ERROR")
                AdRequest.ERROR_CODE_INVALID_REQUEST -> putString("errorCode", "INVALID_REQUEST")
                AdRequest.ERROR_CODE_NETWORK_ERROR -> putString("errorCode", "NETWORK_ERROR")
                AdRequest.ERROR_CODE_NO_FILL -> putString("errorCode", "NO_FILL")
                AdRequest.ERROR_CODE_APP_ID_MISSING -> putString("errorCode", "APP_ID_MISSING")
                AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> putString("errorCode", "MEDIATION_NO_FILL")
                AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH -> putString("errorCode", "REQUEST_ID_MISMATCH")
                AdRequest.ERROR_CODE_INVALID_AD_STRING -> putString("errorCode", "INVALID_AD_STRING")
              }
            }
            FirebaseAnalytics.getInstance(application).logEvent("app_open_failed_to_show", bundle)
          }

          override fun onAdShowedFullScreenContent() {
            // Set only once the SDK confirms the ad is on screen.
            isShowingAd = true
            FirebaseAnalytics.getInstance(application).logEvent("app_open_succeeded_to_show", null)
          }
        }
      appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
      // With no started activity nothing is shown, and the ad stays held for a later attempt.
      currentActivity?.let { appOpenAd?.show(it) }
    } else {
      // Covers a suppressed show too. fetchAd returns at once while a valid ad is still held.
      fetchAd()
    }
    // The suppression covers only this one return to the foreground, whether or not an ad was
    // shown.
    willComeBackSoon = false
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
  override fun onActivityStarted(activity: Activity) {
    currentActivity = activity
  }

  override fun onActivityResumed(activity: Activity) {
    currentActivity = activity
  }

  override fun onActivityStopped(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
  override fun onActivityDestroyed(activity: Activity) {
    currentActivity = null
  }

  companion object {
    /**
     * Shared across instances so the click listener and the show check see the same flag.
     */
    var willComeBackSoon = false
  }
}
