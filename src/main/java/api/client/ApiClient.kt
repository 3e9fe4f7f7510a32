/*
 * Builds Retrofit services for two kinds of backend: feed services cached per base URL, and an
 * authenticated service on the main base URL. getAuthorizedCatpService reuses the stored token
 * while isTokenValid holds. Otherwise it requests a client-credentials token over a Basic-auth
 * client, saves that token to LocalStorage and builds a Bearer-auth client around it. The client
 * id and secret come from string resources or from the stored department, depending on
 * AppConfiguration. One lenient Gson instance backs the converters made by createRetrofitBuilder.
 */
package api.client

import app.realtime.RealTimeResponse
import app.realtime.Response
import app.realtime.SiriResponse
import app.util.AppConfiguration
import app.util.LocalStorage
import api.client.withInterceptor as addLoggingInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.Actuality
import fr.torrolix.catp.repo.model.AuthAccess
import fr.torrolix.catp.repo.model.BoardingIdsResponse
import fr.torrolix.catp.repo.model.CGU
import fr.torrolix.catp.repo.model.Contact
import fr.torrolix.catp.repo.model.ItineraryResponse
import fr.torrolix.catp.repo.model.LineSectionResponse
import fr.torrolix.catp.repo.model.LinesResponse
import fr.torrolix.catp.repo.model.NearestResponse
import fr.torrolix.catp.repo.model.PlanLine
import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.PoiResponse
import fr.torrolix.catp.repo.model.Price
import fr.torrolix.catp.repo.model.PriceDetails
import fr.torrolix.catp.repo.model.ScheduleFull
import fr.torrolix.catp.repo.model.StationInfoResponse
import fr.torrolix.catp.repo.model.StationsIndexResponse
import fr.torrolix.catp.repo.model.v2.LineTraffic
import fr.torrolix.catp.repo.model.v2.Notice
import fr.torrolix.catp.repo.model.v2.Traffic
import fr.catp.torrolix.vitalis.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.HashMap
import java.util.concurrent.TimeUnit
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import timber.log.Timber

object ApiClient {

    /**
     * Form-encoded token endpoint; requestAccessToken always calls it through the Basic-auth
     * client, with grant_type and scope sent as form fields.
     */
    interface AuthService {
        @FormUrlEncoded
        @POST("auth/token")
        fun requestToken(@Field("grant_type") grantType: String, @Field("scope") scopes: String): Maybe<AuthAccess>
    }

    interface FeedService {
        @GET("feed/Poi/getCategoryPOI.json")
        fun getCategoryPois(@Query("filter") ids: String): Observable<Response<PoiResponse>>

        @GET("feed/Line/getStationLines.json")
        fun getStationLines(@Query("station") station: String): Observable<Response<LinesResponse>>

        @GET("feed/Station/getStationInfo.json")
        fun getStationInfo(@Query("name") station: String): Observable<Response<StationInfoResponse>>

        @GET("feed/Horaire/getHoraire.json")
        fun getSchedule(@Query("date") date: String,
                        @Query("direction") direction: String,
                        @Query("line") line: String,
                        @Query("stop_id") stop: String): Observable<Response<ScheduleFull>>

        @GET("feed/Line/getAllLines.json")
        fun getAllLines(): Observable<Response<LinesResponse>>

        @GET("feed/Station/getAllStations.json")
        fun getAllStations(): Observable<StationsIndexResponse>


        @GET("feed/Line/getLineSections.json")
        fun getLineSections(): Observable<LineSectionResponse>

        /**
         * Callers that omit count send count=5. Any other argument left null, such as date, drops
         * its parameter from the query string.
         */
        @GET("feed/Itinerary/getItineraries.json")
        fun getIitineraries(@Query("start") startId: String?,
                            @Query("end") endId: String?,
                            @Query("start_name") startName: String?,
                            @Query("end_name") endName: String?,
                            @Query("date") date: Long?,
                            @Query("date_type") dateType: String?,
                            @Query("count") count: Int? = 5): Observable<Response<List<ItineraryResponse>>>

        @GET
        fun getTermsOfUse(@Url url: String): Observable<Response<CGU>>

        /**
         * The leading slash makes Retrofit resolve this path against the host root, dropping any
         * path segment in the base URL; the other feed paths keep it.
         */
        @GET("/feed/Realtime/getRealtimeWithErrors.json")
        fun getRealtime(@Query("stopPoint") stopPoint: String,
                        @Query("max") count: String? = null,
                        @Query("line") line: String? = null) : Observable<Response<RealTimeResponse>>

        @GET("feed/SIRI/getSIRIWithErrors.json")
        fun getSIRI(@Query("stopPoint") stopPoint: String,
                    @Query("max") count: String? = null,
                    @Query("line") line: String? = null) : Observable<Response<SiriResponse>>

        @GET("feed/Station/getBoardingIDs.json")
        fun getBoardingIds(@Query("line") line: String,
                           @Query("station") station: String): Observable<Response<BoardingIdsResponse>>

        @GET("feed/Station/getNearest.json")
        fun getNearestStations(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Observable<Response<NearestResponse>>
    }

    /**
     * Endpoints on AppConfiguration.scoopBaseUrl, reached only through getAuthorizedCatpService so
     * that every call carries the Bearer header. Some fixed filters, such as displayable=1 and
     * active=1, are part of the path strings.
     */
    interface CatpService {
        @GET("lines")
        fun getLines(): Observable<List<LineTraffic>>

        @GET("traffics?displayable=1")
        fun getTraffics(): Observable<List<Traffic>>

        @GET("networks/{id}/notices?active=1")
        fun getNetworkNotices(@Path("id") scoopId: String): Observable<List<Notice>>

        @GET("networks/{id}/tos")
        fun getNetworkTermsOfUse(@Path("id") scoopId: String): Observable<fr.torrolix.catp.repo.model.v2.CGU>

        @GET("networks/{id}/contact")
        fun getContact(@Path("id") scoopId: String?): Observable<Contact>

        @GET("news")
        fun getNews(): Observable<List<Actuality>>

        @GET("news/{id}")
        fun getNewsArticle(@Path("id") id: String): Observable<Actuality>

        @GET("pois/{poi_id}")
        fun getPoi(@Path("poi_id") id: Int, @Query("departement") departmentScoopId: String?): Observable<Poi>

        @GET("pois")
        fun getPois(@Query("filter") poiIds: String, @Query("departement") departmentScoopId: String?): Observable<List<Poi>>

        @GET("poi-categories")
        fun getPoiCategories(@Query("departement") departmentScoopId: String?): Observable<List<PoiCategory>>

        @GET("price-categories")
        fun getPriceCategories(): Observable<List<Price>>

        @GET("prices")
        fun getPrices(@Query("categories") priceCategoryIds: String): Observable<List<PriceDetails>>

        @GET("maps")
        fun getMaps(): Observable<List<PlanLine>>
    }

    /**
     * Builds the lenient Gson once, on first access through gson, and shares it across every
     * converter made by createRetrofitBuilder.
     */
    val gsonLazy = lazy {
        GsonBuilder().setLenient().create()
    }

    val cacheLazy = lazy { BasicAuth.getCache() }

    /**
     * Identity mapping that returns the token unchanged; requestAccessToken passes it to a.
     */
    private fun passThrough(authAccess: AuthAccess): AuthAccess {
        return authAccess
    }

    /**
     * Holds one FeedService per exact URL string, so "x" and "x/" become separate entries and
     * separate Retrofit instances.
     */
    val serviceCache = HashMap<String, FeedService>()

    /**
     * Runs only after a new token arrives. It builds the Bearer service and also saves the token,
     * which lets later getAuthorizedCatpService calls reuse it until expiresAt.
     */
    private fun createAuthorizedRequest(authAccess: AuthAccess): Maybe<CatpService> {
        val service = createRetrofitBuilder()
                .client(createBearerClient(authAccess))
                .build()
                .create(CatpService::class.java)

        LocalStorage.saveAuthAccess(authAccess)
        Timber.d("token is not valid")
        return Maybe.just(service)
    }

    /**
     * Read on every access, so a change in backend configuration or in the stored department
     * affects the next request.
     */
    val clientSecret: String
        get() = if (!AppConfiguration.isBackendConfigured) {
            ScoopApplication.instance.getString(R.string.client_secret_config)
        } else {
            LocalStorage.department.clientSecret
        }

    /**
     * Each call builds a new client. Its interceptor reads clientId and clientSecret on every
     * request, so credentials changed later still apply without rebuilding. header() replaces any
     * existing authorization value. Timeouts are 30 s for connect and read, and it uses
     * BasicAuth.cache.
     */
    fun createBasicAuthClient(): OkHttpClient {
        return OkHttpClient.Builder()
                .addLoggingInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                        // Reads both getters before building the header, so the id and secret for
                        // this request are taken together.
                        val clientId = clientId
                        val clientSecret = clientSecret
                        return chain.proceed(chain.request().newBuilder()
                                .header("authorization", BasicAuth.authorizationHeader(clientId, clientSecret))
                                .build())
                    }
                })
                .cache(BasicAuth.getCache())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    /**
     * The access token is captured from authAccess when the client is built, so a refreshed token
     * needs a new client. Timeouts and cache match the Basic-auth client.
     */
    fun createBearerClient(authAccess: AuthAccess): OkHttpClient {
        return OkHttpClient.Builder()
                .addLoggingInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                        return chain.proceed(chain.request().newBuilder()
                                .header("authorization", "Bearer " + authAccess.accessToken)
                                .build())
                    }
                })
                .cache(BasicAuth.getCache())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Client-credentials grant that asks for a space-separated list of read scopes. Every call
     * builds a fresh Retrofit instance and Basic-auth client.
     */
    fun requestAccessToken(): Maybe<AuthAccess> {
        return createRetrofitBuilder()
                .client(createBasicAuthClient())
                .build()
                .create(AuthService::class.java)
                .requestToken("client_credentials", "scoop.news.read scoop.poi.read scoop.traffic.read scoop.network.read scoop.line.read scoop.stop.read scoop.map.read scoop.ad.read scoop.media.read scoop.price.read")
                .map { passThrough(it) }
    }

    /**
     * Same source rule as clientSecret: a string resource until the backend is configured, then
     * the stored department's value.
     */
    val clientId: String
        get() = if (!AppConfiguration.isBackendConfigured) {
            ScoopApplication.instance.getString(R.string.client_id_config)
        } else {
            LocalStorage.department.clientId
        }
    val gson: Gson
        get() = gsonLazy.value
    /**
     * Creates a new factory on each access, but each one wraps the shared lenient Gson.
     */
    val gsonConverterFactory: GsonConverterFactory
        get() = GsonConverterFactory.create(gson)

    /**
     * Sets no client, so callers must add .client(...) before build() to get authentication. The
     * base URL is read when this is called.
     */
    fun createRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(AppConfiguration.scoopBaseUrl)
    }

    /**
     * The first call for a URL builds the service with a client from HttpClientHolder and its own
     * new lenient Gson, not the shared one. Later calls return the cached instance.
     */
    fun getServiceForUrl(url: String): FeedService {
        return serviceCache.getOrPut(url) {
            Retrofit.Builder()
                    .baseUrl(url)
                    .client(HttpClientHolder.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(FeedService::class.java)
        }
    }

    /**
     * Example: with expiresAt = 1000 and a current time of 999 the stored token is reused; at 1000
     * or later a new token is requested and saved.
     */
    fun getAuthorizedCatpService(): Maybe<CatpService> {

        // LocalStorage.authAccess is read twice. The !! below relies on isTokenValid having
        // already rejected null.
        return if (isTokenValid(LocalStorage.getAuthAccess())) {
            val service = createRetrofitBuilder()
                    .client(createBearerClient(LocalStorage.getAuthAccess()!!))
                    .build()
                    .create(CatpService::class.java)
            Timber.d("token is valid")
            Maybe.just(service)
        } else {
            // Chains the token request into createAuthorizedRequest, which builds the service and
            // saves the new token.
            requestAccessToken().flatMap { createAuthorizedRequest(it) }
        }
    }

    /**
     * Uses strict less-than against System.currentTimeMillis, so expiresAt must be in epoch
     * milliseconds, and a token expiring exactly now counts as invalid.
     */
    fun isTokenValid(authAccess: AuthAccess?): Boolean {
        val currentTime = System.currentTimeMillis()
        return authAccess != null && currentTime < authAccess.expiresAt
    }
}
