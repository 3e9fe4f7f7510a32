/*
 * Tells the ticket service which app calls it: adds the app's name and version, when known, as the
 * User-Agent of every request.
 */
package app.network.signing

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val appName = ContentHomeBinding.appName ?: return chain.proceed(chain.request())
        val agent = "$appName/${ContentHomeBinding.versionName} (Android ${Build.VERSION.RELEASE})"
        return chain.proceed(chain.request().newBuilder().header("User-Agent", agent).build())
    }
}
