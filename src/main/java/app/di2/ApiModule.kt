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
import api.client.withInterceptor
import app.search.SearchService as PlaceAPI
import app.region.Department
import app.util.LocalStorage
import app.util.isNetworkAvailable
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.database.ScoopDatabase
import fr.catp.torrolix.vitalis.R
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class ApiModule(private val application: ScoopApplication) {

    /**
     * Created with the module and handed to the database builder by buildDatabase.
     */
    private val databaseMigration: Migration = DatabaseMigration6To7()

    /**
     * Returns the default `OkHttpClient`.
     */
    fun getDefaultClient(): OkHttpClient = defaultClient.value
    /**
     * Built once, on the first getDefaultClient call, and then reused by getPlaceApi,
     * getGeocoderRetrofit and getPushRetrofit.
     */
    private val defaultClient = lazy {
        OkHttpClient.Builder()
            .withInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(LanguageInterceptor())
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .cache(getConnectionPool())
            .build()
    }

    /**
     * Attaches AuthInterceptor, so every request carries the bearer value from
     * buildAuthorizationHeader; it is built once, on first access.
     */
    private val authenticatedClient = lazy {
        OkHttpClient.Builder()
            .withInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(AuthInterceptor(this))
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .cache(getConnectionPool())
            .build()
    }

    private val cacheClient = lazy {
        OkHttpClient.Builder()
            .withInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(AuthRetryInterceptor(this))
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .cache(getConnectionPool())
            .build()
    }

    /**
     * Reads the token at call time, so a new token applies to the next request. With no stored
     * access, String.format writes the null as text and gives "Bearer null".
     */
    private fun buildAuthorizationHeader(): String =
        String.format("%s %s", "Bearer", LocalStorage.getAuthAccess()?.accessToken)

    private val localizedClient = lazy {
        OkHttpClient.Builder()
            .withInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(AuthHeaderInterceptor())
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .cache(getConnectionPool())
            .build()
    }

    /**
     * Gives the same result as buildAuthorizationHeader; AuthRetryInterceptor builds and compares
     * its headers with this one.
     */
    private fun buildBearerHeader(): String =
        String.format("%s %s", "Bearer", LocalStorage.getAuthAccess()?.accessToken)

    private val urlCacheInterceptor = lazy { UrlCacheInterceptor(this) }

    private val cacheControlInterceptor = lazy { CacheControlInterceptor(this) }

    private fun getConnectionPool(): Cache = connectionPool.value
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
    fun buildDatabase(): ScoopDatabase = Room
            .databaseBuilder(application, ScoopDatabase::class.java, "northwind.db")
            .addMigrations(databaseMigration)
            .fallbackToDestructiveMigration()
            .build()

    /**
     * The whole builder chain runs again on every call; this one also creates the PlaceAPI
     * implementation from the result.
     */
    fun buildPlaceApi(): PlaceAPI = Retrofit.Builder()
            .baseUrl(application.getString(R.string.configuration_here_places_url))
            .client(getDefaultClient())
            .addConverterFactory(ApiClient.gsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(PlaceAPI::class.java)

    fun buildGeocoderApi(): Retrofit = Retrofit.Builder()
            .baseUrl(application.getString(R.string.configuration_here_geocoder_url))
            .client(getDefaultClient())
            .addConverterFactory(ApiClient.gsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()

    fun buildPushApi(): Retrofit = Retrofit.Builder()
            .baseUrl(application.getString(R.string.configuration_push_base_url))
            .client(getDefaultClient())
            .addConverterFactory(ApiClient.gsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()

    private class LanguageInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val url = original.url.newBuilder()
            // The device language is read per request, so a French default locale adds lang=fr to
            // every URL.
            val languageUrl = url.addQueryParameter("lang", Locale.getDefault().language).build()
            val request = original.newBuilder()
                .url(languageUrl)
                .build()
            return chain.proceed(request)
        }
    }

    /**
     * Puts an authorization header built by BasicAuth from ApiClient's client id and secret on
     * each request, rather than a user token.
     */
    private class AuthHeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
            chain.request().newBuilder()
            .header(
                "authorization", BasicAuth.authorizationHeader(
                ApiClient.clientId,
                ApiClient.clientSecret
            )
            )
            .build()
        )
    }

    private class AuthInterceptor(val module: ApiModule) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
                chain.request().newBuilder()
                .header("authorization", module.buildAuthorizationHeader())
                .build()
            )
    }

    private class AuthRetryInterceptor(val module: ApiModule) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()
                .header(
                    "authorization", module.buildBearerHeader()
                )
            builder.build()
            // The request's authorization value is compared with a freshly built bearer value.
            // When they differ, for example after the stored token changed, a copy carrying the
            // current value is sent instead.
            return if (request.header("authorization") == module.buildBearerHeader()) {
                chain.proceed(request)
            } else {
                val newRequest = request.newBuilder()
                    .header(
                        "authorization", module.buildBearerHeader()
                    )
                    .build()
                chain.proceed(newRequest)
            }
        }
    }

    /**
     * Interceptor used to set the Cache-Control header on responses only when their URL is
     * cacheable
     */
    private class UrlCacheInterceptor(val module: ApiModule) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())

            // Checks the URL of the request behind the response. A match gets a Cache-Control
            // header built from seven days, and any other response is rebuilt without change.
            if (module.matchesCacheableUrl(response.request.url.toString())) {
                val cacheControl = CacheControl.Builder().maxAge(7, TimeUnit.DAYS).build()

                return response.newBuilder()
                    .header("Cache-Control", cacheControl.toString())
                    .build()
            } else {
                return response.newBuilder()
                    .build()
            }
        }
    }

    /**
     * Interceptor used to set the Cache-Control header only when user's device doesn't have Internet
     * connexion and the URL is cacheable
     */
    private class CacheControlInterceptor(val module: ApiModule) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()

            // The network check runs first. Only an offline request to a matching URL gets the
            // seven-day cache control, and all other requests go out unchanged.
            if (!ScoopApplication.instance.isNetworkAvailable() &&
                module.matchesCacheableUrl(request.url.toString())
            ) {

                val cacheControl = CacheControl.Builder().maxStale(7, TimeUnit.DAYS).build()

                request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build()
            }

            return chain.proceed(request)
        }
    }

    private class DatabaseMigration6To7 : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Every existing row in the three tables gets the UNKNOWN department code, because
            // SQLite needs a default when it adds a NOT NULL column.
            val unknownCode = Department.UNKNOWN.code

            database.execSQL("ALTER TABLE `DBAddressFavorite` ADD COLUMN `stopDepartmentCode` TEXT NOT NULL DEFAULT '$unknownCode'")
            database.execSQL("ALTER TABLE `DBAddressHistory` ADD COLUMN `stopDepartmentCode` TEXT NOT NULL DEFAULT '$unknownCode'")
            database.execSQL("ALTER TABLE `DBStation` ADD COLUMN `stopDepartmentCode` TEXT NOT NULL DEFAULT '$unknownCode'")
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

    }
}
