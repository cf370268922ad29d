/*
 * Specializes the shared API client for plain ads. request runs the common ad request with a
 * parser that wraps the JSON body in an AdResponse, and createBuilder supplies a request builder
 * typed for that response.
 */
package net.nend.android.api

import android.content.Context
import net.nend.android.model.AdResponse
import net.nend.android.promise.Promise
import org.json.JSONObject

/**
 * Asks the ad server for one ad of a spot; the promise gives the server's answer.
 */
internal class AdApiClient(context: Context) : ApiClient(context) {

    fun request(adType: Int, apiKey: String?, spotId: String?, os: String?): Promise<AdResponse> {
        return requestAd(adType, apiKey, spotId, os, AdResponseParser())
    }

    override fun createBuilder(adType: Int, apiKey: String?, spotId: String?): AdRequest.Builder<*> {
        return AdRequest.Builder<AdResponse>(adType, apiKey, spotId)
    }

    class AdResponseParser : ResponseParser<AdResponse>() {
        override fun parseJson(json: JSONObject?): AdResponse {
            // The !! throws when json is null, so a missing body never turns into an AdResponse.
            return AdResponse(json!!)
        }
    }
}
