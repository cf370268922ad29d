/*
 * Gives the ad API's address, read anew from resources on every access.
 */
package net.nend.android.api

import com.fenrevik.coloring.R

internal object ApiEndpoints {
    /**
     * The ad API's address: the string resource nend_api_url, a setting that points at this
     * machine.
     */
    val API_NEND2: String
        get() = SettingsManager.getInstance().context.getString(R.string.nend_api_url)
}
