/*
 * Performs one blocking HTTP request over an instrumented HttpURLConnection and reduces the
 * outcome to an HttpResponse of status code and body bytes. When JSON is given, it is written as a
 * UTF-8 body with JSON content headers before connecting. Error statuses are read from the error
 * stream. Any throwable is logged and turned into a response with a null body instead of
 * propagating. StreamReader drains the chosen stream into a byte array.
 */
package net.nend.android.api

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.safedk.android.internal.partials.NendNetworkBridge
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import net.nend.android.util.ErrorCode
import net.nend.android.util.Logger
import org.json.JSONObject

object HttpClient {

    @JvmStatic
    fun request(url: String?, method: String?, json: JSONObject?, rawStream: Boolean): HttpResponse {
        // Stays 500 if anything fails before a status is read, so connection failures reach
        // callers as a 500 with no body.
        var statusCode = 500
        var body: ByteArray? = null
        try {
            val httpUrlConnection =
                FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            httpUrlConnection.requestMethod = method
            // Reading and connecting each give up after 10 seconds.
            httpUrlConnection.readTimeout = 10000
            httpUrlConnection.connectTimeout = 10000
            httpUrlConnection.doInput = true
            httpUrlConnection.useCaches = false
            // Without JSON, no body is written and no content headers are set.
            if (json != null) {
                httpUrlConnection.setRequestProperty("Content-Type", "application/json")
                httpUrlConnection.setRequestProperty("Accept", "application/json")
                httpUrlConnection.doOutput = true
                NendNetworkBridge.urlConnectionGetOutputStream(httpUrlConnection)?.use { outputStream ->
                    outputStream.write(json.toString().toByteArray(Charset.forName("UTF-8")))
                    outputStream.flush()
                }
            }
            // When rawStream is true, the stream chosen below is read directly; otherwise
            // getResponseStream opens the input stream again, falling back to the error stream.
            httpUrlConnection.connect()
            statusCode = NendNetworkBridge.httpUrlConnectionGetResponseCode(httpUrlConnection)
            // An error status has its body on the error stream, as the input stream throws.
            (if (statusCode >= HttpURLConnection.HTTP_BAD_REQUEST) httpUrlConnection.errorStream
                else NendNetworkBridge.urlConnectionGetInputStream(httpUrlConnection))?.use { inputStream ->
                body = StreamReader.readAll(if (rawStream) inputStream else getResponseStream(httpUrlConnection))
            }
            NendNetworkBridge.httpUrlConnectionDisconnect(httpUrlConnection)
            return HttpResponse(statusCode, body)
        } catch (e: Throwable) {
            // Any failure, including a write or read error, keeps the status reached so far and
            // discards the body.
            Logger.logError(ErrorCode.ERR_HTTP_REQUEST, e)
            return HttpResponse(statusCode, null)
        }
    }

    // Falls back to the error stream when the input stream cannot be opened.
    private fun getResponseStream(connection: HttpURLConnection?): InputStream? {
        return try {
            connection?.let { NendNetworkBridge.urlConnectionGetInputStream(it) }
        } catch (e: Throwable) {
            connection?.errorStream
        }
    }

    private object StreamReader {

        /**
         * Copies in 1 KB chunks until read returns -1; a null stream or any read error yields null
         * rather than partial bytes.
         */
        fun readAll(inputStream: InputStream?): ByteArray? {
            val output = ByteArrayOutputStream()
            try {
                val buf = ByteArray(1024)
                var read: Int
                while (inputStream!!.read(buf).also { read = it } >= 0) {
                    output.write(buf, 0, read)
                }
                return output.toByteArray()
            } catch (ignore: Throwable) {
            }
            return null
        }
    }
}
