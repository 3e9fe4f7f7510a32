/*
 * Builds the HTTP clients, remote endpoint builders and local database for the given application.
 * Each client is created lazily on first use and takes the same getConnectionPool value. The
 * clients differ only in the interceptor each is given: a language query parameter, a
 * client-credential header, or a bearer header read from LocalStorage on every request. The place,
 * geocoder and push builders share the default client and ApiClient's converter factory, and
 * differ only in base URL. buildDatabase registers the migration that adds department-code
 * columns.
 */
package app.di2

import api.client.ApiClient
import api.client.BasicAuth
import api.client.addInterceptor
import app.places.PlaceAPI
import app.region.Department
import app.util.LocalStorage
import app.util.isNetworkAvailable
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.database.ScoopDatabase
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class ApiModule(private val application: ScoopApplication) {

    /**
     * Created with the module and handed to the database builder by buildDatabase.
     */
    private val databaseMigration: d2.awb_2 = DatabaseMigration6To7()

    /**
     * Returns the default `OkHttpClient`.
     */
    fun getDefaultClient(): jn.t_2 = defaultClient.value
    /**
     * Built once, on the first getDefaultClient call, and then reused by getPlaceApi,
     * getGeocoderRetrofit and getPushRetrofit.
     */
    private val defaultClient = lazy {
        jn.t_2.awb_2()
            .addInterceptor(xn.awb_2().awf(xn.awb_2.awb_3.BODY))
            .awb(LanguageInterceptor())
            .C(30, TimeUnit.SECONDS)
            .awe(30, TimeUnit.SECONDS)
            .awd(getConnectionPool())
            .awc()
    }

    /**
     * Attaches AuthInterceptor, so every request carries the bearer value from
     * buildAuthorizationHeader; it is built once, on first access.
     */
    private val authenticatedClient = lazy {
        jn.t_2.awb_2()
            .addInterceptor(xn.awb_2().awf(xn.awb_2.awb_3.BODY))
            .awb(AuthInterceptor(this))
            .C(30, TimeUnit.SECONDS)
            .awe(30, TimeUnit.SECONDS)
            .awd(getConnectionPool())
            .awc()
    }

    private val cacheClient = lazy {
        jn.t_2.awb_2()
            .addInterceptor(xn.awb_2().awf(xn.awb_2.awb_3.BODY))
            .awb(AuthRetryInterceptor(this))
            .C(30, TimeUnit.SECONDS)
            .awe(30, TimeUnit.SECONDS)
            .awd(getConnectionPool())
            .awc()
    }

    /**
     * Reads the token at call time, so a new token applies to the next request. With no stored
     * access, String.format writes the null as text and gives "Bearer null".
     */
    private fun buildAuthorizationHeader(): String =
        String.format("%s %s", "Bearer", LocalStorage.getAuthAccess()?.accessToken)

    private val localizedClient = lazy {
        jn.t_2.awb_2()
            .addInterceptor(xn.awb_2().awf(xn.awb_2.awb_3.BODY))
            .awb(AuthHeaderInterceptor())
            .C(30, TimeUnit.SECONDS)
            .awe(30, TimeUnit.SECONDS)
            .awd(getConnectionPool())
            .awc()
    }

    /**
     * Gives the same result as buildAuthorizationHeader; AuthRetryInterceptor builds and compares
     * its headers with this one.
     */
    private fun buildBearerHeader(): String =
        String.format("%s %s", "Bearer", LocalStorage.getAuthAccess()?.accessToken)

    private val urlCacheInterceptor = lazy { UrlCacheInterceptor(this) }

    private val cacheControlInterceptor = lazy { CacheControlInterceptor(this) }

    private fun getConnectionPool(): jn.awd_2 = connectionPool.value
    /**
     * Taken once from BasicAuth.getCache and shared by every client built in this module.
     */
    private val connectionPool = lazy {
        BasicAuth.getCache()
    }

    /**
     * Substring match, so query parameters don't stop a hit: a URL ending in
     * getAllLines.json?lang=fr matches, as does any path containing getLineSections.
     */
    private fun matchesCacheableUrl(urlToCheck: String): Boolean = cacheableUrls.any { urlToCheck.contains(it) }

    /**
     * Builds the ScoopDatabase.
     */
    fun buildDatabase(): ScoopDatabase = c2.c0_2
            .awb(application, ScoopDatabase::class.java, "northwind.db")
            .awb(databaseMigration)
            .awd()
            .awc()

    /**
     * The whole builder chain runs again on every call; this one also creates the PlaceAPI
     * implementation from the result.
     */
    fun getPlaceApi(): PlaceAPI = ep.m_2.awc_2()
            .awd("https://places.api.here.com/places/v1/")
            .awh(getDefaultClient())
            .awc(ApiClient.instance.getConverterFactory())
            .awb(fp.awh_2.awe(rj.awb_2.awc()))
            .awf()
            .awc(PlaceAPI::class.java)

    fun getGeocoderRetrofit(): ep.m_2 = ep.m_2.awc_2()
            .awd("https://geocoder.cit.api.here.com/6.2/")
            .awh(getDefaultClient())
            .awc(ApiClient.instance.getConverterFactory())
            .awb(fp.awh_2.awe(rj.awb_2.awc()))
            .awf()

    fun getPushRetrofit(): ep.m_2 = ep.m_2.awc_2()
            .awd(pushBaseUrl)
            .awh(getDefaultClient())
            .awc(ApiClient.instance.getConverterFactory())
            .awb(fp.awh_2.awe(rj.awb_2.awc()))
            .awf()

    private class LanguageInterceptor : jn.q_2 {
        @Throws(IOException::class)
        override fun awb(chain: jn.q_2.awb_2): jn.x_2 {
            val original = chain.awc()
            val url = original.d().d()
            // The device language is read per request, so a French default locale adds lang=fr to
            // every URL.
            val languageUrl = url.awc("lang", Locale.getDefault().language).awd()
            val request = original.b()
                .f(languageUrl)
                .awc()
            return chain.awb(request)
        }
    }

    /**
     * Puts an authorization header built by BasicAuth from ApiClient's client id and secret on
     * each request, rather than a user token.
     */
    private class AuthHeaderInterceptor : jn.q_2 {
        @Throws(IOException::class)
        override fun awb(chain: jn.q_2.awb_2): jn.x_2 = chain.awb(
            chain.awc().b()
            .awb(
                "authorization", BasicAuth.authorizationHeader(
                ApiClient.instance.getClientId(),
                ApiClient.instance.getClientSecret()
            )
            )
            .awc()
        )
    }

    private class AuthInterceptor(val module: ApiModule) : jn.q_2 {
        @Throws(IOException::class)
        override fun awb(chain: jn.q_2.awb_2): jn.x_2 = chain.awb(
                chain.awc().b()
                .awb("authorization", module.buildAuthorizationHeader())
                .awc()
            )
    }

    private class AuthRetryInterceptor(val module: ApiModule) : jn.q_2 {
        @Throws(IOException::class)
        override fun awb(chain: jn.q_2.awb_2): jn.x_2 {
            val request = chain.awc()
            val builder = request.b()
                .awb(
                    "authorization", module.buildBearerHeader()
                )
            builder.awc()
            chain.awb(request)
            // The request's authorization value is compared with a freshly built bearer value.
            // When they differ, for example after the stored token changed, a copy carrying the
            // current value is sent instead.
            return if (request.awe("authorization") == module.buildBearerHeader()) {
                chain.awb(request)
            } else {
                val newRequest = request.b()
                    .awb(
                        "authorization", module.buildBearerHeader()
                    )
                    .awc()
                chain.awb(newRequest)
            }
        }
    }

    /**
     * Interceptor used to set the Cache-Control header on responses only when their URL is
     * cacheable
     */
    private class UrlCacheInterceptor(val module: ApiModule) : jn.q_2 {

        @Throws(IOException::class)
        override fun awb(chain: jn.q_2.awb_2): jn.x_2 {
            val response = chain.awb(chain.awc())

            // Checks the URL of the request behind the response. A match gets a Cache-Control
            // header built from seven days, and any other response is rebuilt without change.
            if (module.matchesCacheableUrl(response.B().d().toString())) {
                val cacheControl = jn.awe_2.awb_2().awd(7, TimeUnit.DAYS).awb()

                return response.l()
                    .c("Cache-Control", cacheControl.toString())
                    .awd()
            } else {
                return response.l()
                    .awd()
            }
        }
    }

    /**
     * Interceptor used to set the Cache-Control header only when user's device doesn't have Internet
     * connexion and the URL is cacheable
     */
    private class CacheControlInterceptor(val module: ApiModule) : jn.q_2 {

        @Throws(IOException::class)
        override fun awb(chain: jn.q_2.awb_2): jn.x_2 {
            var request = chain.awc()

            // The network check runs first. Only an offline request to a matching URL gets the
            // seven-day cache control, and all other requests go out unchanged.
            if (!isNetworkAvailable(ScoopApplication.instance) &&
                module.matchesCacheableUrl(request.d().toString())
            ) {

                val cacheControl = jn.awe_2.awb_2().awe(7, TimeUnit.DAYS).awb()

                request = request.b()
                    .awd(cacheControl)
                    .awc()
            }

            return chain.awb(request)
        }
    }

    private class DatabaseMigration6To7 : d2.awb_2(6, 7) {
        override fun awb(database: g2.awh_2) {

            // Every existing row in the three tables gets the UNKNOWN department code, because
            // SQLite needs a default when it adds a NOT NULL column.
            val unknownCode = Department.UNKNOWN.code

            database.o("ALTER TABLE `DBAddressFavorite` ADD COLUMN `stopDepartmentCode` TEXT NOT NULL DEFAULT '$unknownCode'")
            database.o("ALTER TABLE `DBAddressHistory` ADD COLUMN `stopDepartmentCode` TEXT NOT NULL DEFAULT '$unknownCode'")
            database.o("ALTER TABLE `DBStation` ADD COLUMN `stopDepartmentCode` TEXT NOT NULL DEFAULT '$unknownCode'")
        }

    }

    companion object {

        /**
         * These fragments are matched by substring in matchesCacheableUrl. Adding one makes both
         * cache interceptors treat URLs containing it as cacheable.
         */
        private val cacheableUrls = listOf(
            "getCategoryPOI.json",
            "getAllLines.json",
            "getAllStations.json",
            "getLineSections")

        private val pushBaseUrl = "https://push.northwind.example/"
    }
}
