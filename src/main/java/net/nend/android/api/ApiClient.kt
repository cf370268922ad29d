/*
 * Builds and sends ad requests as a promise chain. A context-bound task yields a pre-seed string,
 * which is set on a subclass-supplied request builder before the request JSON is produced. That
 * JSON is then dispatched through the executor only when the settings report an active network.
 * Subclasses supply the builder via createBuilder and parse replies by extending ResponseParser,
 * which turns the HTTP status and body into a typed result or an exception. The context is held
 * weakly, and the shared settings singleton is initialized from it on first construction.
 */
package net.nend.android.api

import android.content.Context
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import net.nend.android.NendAdUserFeature
import net.nend.android.error.AdException
import net.nend.android.model.AdResponse
import net.nend.android.internal.utilities.video.NendVideoAdClientError
import net.nend.android.request.AdRequestFactory
import net.nend.android.promise.MainThreadScheduler
import net.nend.android.promise.Promise
import net.nend.android.promise.Promises
import net.nend.android.util.ErrorCode
import net.nend.android.util.EventLogger
import net.nend.android.util.ExecutorProvider
import org.json.JSONException
import org.json.JSONObject

internal abstract class ApiClient(context: Context) {

    /**
     * Wall-clock millis of the last request that passed the network check; stays 0 until one does.
     */
    @JvmField
    protected var lastRequestTime: Long = 0L
    @JvmField
    protected var factory = AdRequestFactory.create(context)
    /**
     * Held weakly so the client does not keep the context alive; requestAd rejects once it has
     * been cleared.
     */
    @JvmField
    protected var contextRef = WeakReference(context)
    private val settings = SettingsManager.getInstance()
    private var userFeature: NendAdUserFeature? = null

    /**
     * Only a client that finds the settings singleton uninitialized initializes it; later clients
     * reuse that shared state.
     */
    init {
        if (!settings.isInitialized) {
            settings.initialize(context)
        }
    }

    /**
     * Read by fetchJson when the request JSON is built, so a change affects only requests built
     * afterward.
     */
    fun setUserFeature(feature: NendAdUserFeature?) {
        userFeature = feature
    }

    protected fun <V : AdResponse> requestAd(
        adType: Int,
        apiKey: String?,
        spotId: String?,
        os: String?,
        handler: ExecutorProvider.ResponseHandler<V>
    ): Promise<V> {
        // If the context has been collected, nothing is scheduled and the promise is rejected with
        // IllegalStateException.
        return contextRef.get()?.let {
            EventLogger.log("ApiKeyEvent", apiKey)
            val executor: ExecutorService = ExecutorProvider.getInstance().cachedThreadExecutor
            val scheduler = MainThreadScheduler(it.mainLooper)
            val builder = createBuilder(adType, apiKey, spotId)
            // The pre-seed task runs on the cached executor and observeOn moves the later steps to
            // the main looper; the pre-seed must be set on the builder before fetchJson, since the
            // request JSON is created from that builder.
            Promises.create(executor, ExecutorProvider.ExecutorTask(it))
                .observeOn(scheduler)
                .then { preSeed: String ->
                    builder.params.setPreSeed(preSeed)
                    fetchJson(it, builder, os)
                }.then { json ->
                    EventLogger.log("JsonRequestEvent", json)
                    // An inactive network rejects with NETWORK_IS_NOT_ACTIVE and leaves
                    // lastRequestTime unchanged.
                    if (settings.isNetworkActive) {
                        lastRequestTime = System.currentTimeMillis()
                        Promises.create(executor, ExecutorProvider.RequestFactory.create(handler, json))
                    } else {
                        Promises.rejected(AdException(NendVideoAdClientError.NETWORK_IS_NOT_ACTIVE))
                    }
                }
        } ?: Promises.rejected(IllegalStateException("Context is null"))
    }

    protected abstract fun createBuilder(
        adType: Int,
        apiKey: String?,
        spotId: String?
    ): AdRequest.Builder<*>

    /**
     * Combines the builder with the current user feature and the settings' user id; the JSON is
     * built synchronously and returned as an already-settled promise.
     */
    fun fetchJson(context: Context?, builder: AdRequest.Builder<*>?, os: String?): Promise<JSONObject> {
        val request = AdRequestCreator.create(context, builder, userFeature, settings.userId, os)
        return try {
            Promises.resolved(request.toJson())
        } catch (e: JSONException) {
            // JSON building failures become a rejected promise carrying the exception's cause (or
            // the exception itself when it has none), not a throw.
            Promises.rejected(e.cause ?: e)
        }
    }

    /**
     * Only a status equal to ErrorCode.SUCCESS is parsed into V; any other status throws
     * AdException carrying that status and the decoded body.
     */
    abstract class ResponseParser<V> : ExecutorProvider.ResponseHandler<V> {

        override fun parseResponse(response: HttpResponse): V {
            val statusCode = response.statusCode
            // A null or empty body decodes to the empty string, which JSONObject rejects, so a
            // success status with no body ends as IllegalArgumentException.
            val body = decodeBody(response.body)
            if (ErrorCode.SUCCESS.code == statusCode) {
                try {
                    return parseJson(JSONObject(body))
                } catch (e: JSONException) {
                    // Malformed JSON surfaces as IllegalArgumentException wrapping the
                    // JSONException.
                    throw IllegalArgumentException(e)
                }
            } else {
                throw AdException(statusCode, body)
            }
        }

        protected abstract fun parseJson(json: JSONObject?): V

        /**
         * Always null here; results come only through parseResponse.
         */
        override fun makeResponse(entity: ByteArray): V? {
            return null
        }

        /**
         * Every parser built on this class targets the same fixed endpoint.
         */
        override fun getRequestUrl(): String {
            return ApiEndpoints.API_NEND2
        }

        private fun decodeBody(bytes: ByteArray?): String {
            return if (bytes == null || bytes.isEmpty()) "" else {
                String(bytes, Charsets.UTF_8)
            }
        }
    }
}
