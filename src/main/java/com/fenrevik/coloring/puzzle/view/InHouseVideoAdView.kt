package com.fenrevik.coloring.puzzle.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevik.ad.AppOpenManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
class InHouseVideoAdView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Counted from onPageStarted and multiplied by 1000 for postDelayed, so the limit is 6000 ms.
     */
    private val timeoutSeconds = 6L

    /**
     * Set only by onPageFinished, which makes the timeout check skip its error report.
     */
    private var pageLoaded = false
    /**
     * Set only by the timeout, so a page that finishes after 6000 ms does not also report a load.
     */
    private var timedOut = false
    /**
     * Runs on the main dispatcher, so loadData in loadAd runs on the UI thread once the IO lookup
     * returns.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * Invoked from onPageFinished, after the video container has been resized.
     */
    var onLoaded: (() -> Unit)? = null
    /**
     * Can fire more than once per load, because the timeout, resource errors and console messages
     * each invoke it on their own.
     */
    var onReceivedError: (() -> Unit)? = null

    init {
        initialize()
        // The ad script and resizeVideoContainer's javascript: URL both need JavaScript.
        settings.javaScriptEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        webViewClient = AdWebViewClient()
        webChromeClient = AdChromeClient()
        // Consumes move events so the ad content cannot be scrolled
        setOnTouchListener(::isMoveEvent)
    }

    /**
     * Returns false for taps (DOWN and UP), so those still reach the WebView and ad clicks keep
     * working.
     */
    private fun isMoveEvent(view: View?, event: MotionEvent?) = event?.action == MotionEvent.ACTION_MOVE

    private fun initialize() {

    }

    /**
     * The styles stretch html, body and any div whose id starts with the ad prefix to the full
     * viewport, so the ad fills the view; advertisingId is inserted as dvid.
     */
    private fun buildHtml(advertisingId: String) = """
            <!DOCTYPE HTML>
            <html>
            <head>
              <meta charset="utf-8">
              <meta name="viewport" content="width=device-width, initial-scale=1, shrink-to-fit=no">
              <style>
                html {
                    height: 100vh;
                }
                body {
                    height: 100%;
                    margin: 0;
                }
                div[id^=imobile_ad_native_] {
                    height: 100%;
                    width: 100%;
                }
              </style>
            </head>
            <body>
                <div id="imobile_ad_native_YOUR_AD_ELEMENT_ID"></div>
                <script async src="https://imp-adedge.i-mobile.co.jp/script/imp_spot_define.js?20160817"></script>
                <script>(window.adsbyimobile=window.adsbyimobile||[]).push({pid:YOUR_PUBLISHER_ID,mid:YOUR_MEDIA_ID,asid:YOUR_SPOT_ID,type:"native",display:"inline",dvid:"${advertisingId}",async:!0})</script>
            </body>
            </html>
        """.trimIndent()

    /**
     * Runs on IO because the id lookup blocks. It returns an empty string when ad tracking is
     * limited or the lookup throws, so loadAd still loads the page.
     */
    private suspend fun fetchAdvertisingId(): String? = withContext(Dispatchers.IO) {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (adInfo.isLimitAdTrackingEnabled) "" else adInfo.id.orEmpty()
        }
        catch (e: Exception) {
            ""
        }
    }

    /**
     * Takes the first iframe's document and squares its first im_ad_video element to the smaller
     * of its width and height, so 320x180 becomes 180x180.
     */
    private fun resizeVideoContainer() {
        loadUrl("""
            javascript:
                (function(){
                    const innerDoc = document.getElementsByTagName("iframe")[0].contentDocument;
                    const videoContainer = innerDoc.getElementsByClassName("im_ad_video")[0];
                    const size = Math.min(videoContainer.clientWidth, videoContainer.clientHeight);
                    videoContainer.style.width = size + "px";
                    videoContainer.style.height = size + "px";
                })();
        """)
    }

    fun loadAd() {
        scope.launch {
            val html = fetchAdvertisingId()?.let(::buildHtml).orEmpty()
            // Encoded without padding and passed to loadData with "base64" as the encoding.
            val data = Base64.encodeToString(html.toByteArray(), Base64.NO_PADDING)
            loadData(data, "text/html", "base64")
        }
    }

    private inner class AdChromeClient : WebChromeClient() {

        /**
         * Matching is by substring. The message is still passed on to default handling afterwards.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let {
                if (it.message().contains("Ad_notFound")) {
                    analytics.logEvent("In_House_Ad_Not_Found", null)
                    onReceivedError?.invoke()
                }
            }
            return super.onConsoleMessage(consoleMessage)
        }

        /**
         * A new ARGB_8888 bitmap has all pixels transparent, so this 10x10 poster shows nothing
         * before the video plays.
         */
        override fun getDefaultVideoPoster(): Bitmap {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        }
    }

    private inner class AdWebViewClient: WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // A timer is posted on the main looper each time a page starts. After 6000 ms it
            // reports an error if onPageFinished has not set pageLoaded.
            val handler = Handler(Looper.getMainLooper())
            // Reports an error if the page has not finished loading in time
            handler.postDelayed({
                if (!pageLoaded) {
                    analytics.logEvent("In_House_Ad_Load_Timed_Out", null)
                    timedOut = true
                    onReceivedError?.invoke()
                }
            }, timeoutSeconds * 1000)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Skipped after a timeout, because the host has already been told the load failed.
            if (timedOut.not()) {
                pageLoaded = true
                resizeVideoContainer()
                onLoaded?.invoke()
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Unlike onPageFinished, this does not check timedOut, so it can report after a
            // timeout has already fired.
            analytics.logEvent("In_House_Ad_Error_Received", null)
            onReceivedError?.invoke()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request!!.url.toString()
            return if (view != null && url.contains("market://")) {
                analytics.logEvent("In_House_Ad_Click", null)
                AppOpenManager.willComeBackSoon = true
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            }
            else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
