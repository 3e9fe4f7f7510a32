/*
 * Lazily builds one shared OkHttpClient that logs full request and response bodies, adds the
 * device language to every URL and uses the disk cache from BasicAuth. Both accessors return that
 * same instance, so every caller shares one connection pool and cache.
 */
package api.client

import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object HttpClientHolder {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * client.
     */
    private val client = lazy {
        OkHttpClient.Builder()
            .withInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY)
            )
            .addInterceptor(LanguageInterceptor())
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .cache(BasicAuth.getCache())
            .build()
    }

    fun getHttpClient() = getClient()

    fun getClient(): OkHttpClient = client.value

    // Adds the device language as a "lang" query parameter to every request.
    class LanguageInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val origRequest = chain.request()
            val url = origRequest.url.newBuilder()
                .addQueryParameter("lang",Locale.getDefault().language)
                .build()
            // Only the URL is replaced; the method, headers and body are carried over from the
            // original request.
            val request = origRequest.newBuilder().url(url).build()
            return chain.proceed(request)

        }
    }

}
