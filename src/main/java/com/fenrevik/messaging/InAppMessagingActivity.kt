/*
 * Trampoline activity that closes itself at once and, when launched with a URI, reopens that URI
 * with ACTION_VIEW. It forces the https scheme and copies each query parameter in order, swapping
 * a literal UUID value for one taken from the app settings.
 */
package com.fenrevik.messaging

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrevik.base.BaseApplication

class InAppMessagingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() only marks the activity to close, so the rest of onCreate still runs and starts
        // the view intent.
        finish()
        intent.data?.let {
            val uriNoQuery = it.buildUpon().scheme("https").clearQuery()
            for (key in it.queryParameterNames) {
                var value = it.getQueryParameter(key)
                if ("UUID" == value) {
                    val app = (application as BaseApplication)
                    val uuid = app.settings.uuid
                    // replace the "UUID" placeholder with the app's UUID without its last three characters
                    value = uuid.substring(0, Math.max(uuid.length - 3, 0))
                }
                uriNoQuery.appendQueryParameter(key, value)
            }
            startActivity(Intent(Intent.ACTION_VIEW, uriNoQuery.build()))
        }
    }
}
