/*
 * Signs every ticket-service request: X-Timestamp holds the time in seconds and X-Signature the
 * hex HMAC-SHA256, keyed with the key shared with the service, of "METHOD path?query timestamp".
 */
package app.network.signing

import okhttp3.Interceptor
import okhttp3.Response
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HmacRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val target = request.url.encodedPath + (request.url.encodedQuery?.let { "?$it" } ?: "")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(KEY.toByteArray(), "HmacSHA256")) }
        val signature = mac.doFinal("${request.method} $target $timestamp".toByteArray())
            .joinToString("") { "%02x".format(it) }
        return chain.proceed(
            request.newBuilder().header("X-Timestamp", timestamp).header("X-Signature", signature).build()
        )
    }

    private companion object {
        const val KEY = "torrolix-ticket-client"
    }
}
