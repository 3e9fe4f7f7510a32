/*
 * Builds the Retrofit TicketService and the OkHttp client behind it. A single lazily built Gson
 * backs the converter of every service. That Gson carries custom deserializers for
 * origin/destination stops and stations and for the document and subscription responses. Each
 * createService call builds a fresh client with a 10 MiB disk cache, three settings of 60 seconds,
 * an optional body logger, and HmacRequestInterceptor and HeaderInterceptor instances.
 * Deserializers and logger sit in lazy values read through private getters, so each is made once
 * on first use and then shared.
 */
package app.ticket5


import fr.catp.torrolix.vitalis.R
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import app.network.signing.HeaderInterceptor
import app.network.signing.HmacRequestInterceptor
import retrofit2.Retrofit
import fr.torrolix.ticket.common.http.model.Status
import fr.torrolix.ticket.common.model.Blueprint
import fr.torrolix.ticket.common.model.TicketV2
import fr.torrolix.ticket.common.model.UserDocument
import fr.torrolix.ticket.common.model.origindestination.ODStation
import fr.torrolix.ticket.common.model.origindestination.ODStop
import fr.torrolix.ticket.common.model.payment.Subscription
import fr.torrolix.ticket.service.model.GetUserDocumentsBody
import fr.torrolix.ticket.service.model.GetUserDocumentsResponse
import fr.torrolix.ticket.service.model.SubscriptionsBody
import fr.torrolix.ticket.service.model.SubscriptionsResponse
import fr.torrolix.ticket.service.utils.BlueprintDeserializer
import fr.torrolix.ticket.service.utils.TicketV2Deserializer
import retrofit2.converter.gson.GsonConverterFactory
import logging.Logger
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import li.BinaryChecker
import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor
import io.reactivex.schedulers.Schedulers
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object TicketApiFactory {
    /**
     * Lazy because object properties initialize in declaration order; an eager value here would
     * read the deserializer lazies declared below before they exist.
     */
    private val gsonLazy =
        lazy {
            // disableHtmlEscaping writes characters such as < > & = ' literally instead of as
            // unicode escapes. The Z in the date format takes a numeric offset such as +0100.
            GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(ODStop::class.java, odStopDeserializer)
                .registerTypeAdapter(ODStation::class.java, odStationDeserializer)
                .registerTypeAdapter(GetUserDocumentsResponse::class.java, userDocumentsDeserializer)
                .registerTypeAdapter(SubscriptionsResponse::class.java, subscriptionsDeserializer)
                .registerTypeAdapter(Blueprint::class.java, BlueprintDeserializer())
                .registerTypeAdapter(TicketV2::class.java, TicketV2Deserializer())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create()
        }
    private val odStationDeserializerLazy =
        lazy {
            // Each field is read in its own try, so a missing or non-string key only blanks that
            // field: get returns null, asString throws, and the exception is logged and replaced
            // by an empty string. For example, {"stop_id":"A1"} gives ODStation("A1", "").
            JsonDeserializer<ODStation> { json, _, _ ->
                if (json.isJsonObject) {
                    ODStation(
                        try {
                            json.asJsonObject.get("stop_id").asString
                        } catch (e: Exception) {
                            Logger.logException(e)
                            ""
                        },
                        try {
                            json.asJsonObject.get("stop_name").asString
                        } catch (e: Exception) {
                            Logger.logException(e)
                            ""
                        },
                    )
                } else {
                    // A non-object element, such as a bare string or array, yields a station with
                    // both fields empty rather than failing the whole parse.
                    ODStation("", "")
                }
            }
        }
    private val odStopDeserializerLazy =
        lazy {
            JsonDeserializer<ODStop> { json, type, context ->
                val odStation = odStationDeserializer.deserialize(json, type, context)
                ODStop(
                    odStation.stopId,
                    odStation.stopName,
                    try {
                        json.asJsonObject.get("date").asString
                    } catch (e: Exception) {
                        Logger.logException(e)
                        null
                    },
                )
            }
        }
    private val userDocumentsDeserializerLazy =
        lazy {
            JsonDeserializer<GetUserDocumentsResponse> { json, type, context ->
                val gson = Gson()
                val jsonObject = json.asJsonObject

                val documentsResponse = GetUserDocumentsResponse()
                documentsResponse.executionTime = jsonObject.get("exectime").asDouble
                documentsResponse.time = jsonObject.get("time").asInt
                documentsResponse.status = gson.fromJson(jsonObject.get("status"), Status::class.java)
                // "response" arrives either as a bare array of documents or as a body object
                if (jsonObject.get("response").isJsonArray) {
                    val documents =
                        jsonObject.get("response").asJsonArray.map { e ->
                            gson.fromJson(e.asJsonObject, UserDocument::class.java)
                        }
                    // A bare array is wrapped in a new body, so callers read documents the same
                    // way for both shapes.
                    documentsResponse.data = GetUserDocumentsBody()
                    documentsResponse.data?.documents = documents
                } else if (jsonObject.get("response").isJsonObject) {
                    documentsResponse.data = gson.fromJson(jsonObject.get("response").asJsonObject, GetUserDocumentsBody::class.java)
                    // Gson leaves documents null when the body object lacks that key, so after
                    // either branch documents is non-null.
                    if (documentsResponse.data?.documents == null) {
                        documentsResponse.data?.documents = emptyList()
                    }
                }
                documentsResponse
            }
        }
    private val subscriptionsDeserializerLazy =
        lazy {
            // Same flow as the documents deserializer; jsonObject["key"] is get by key.
            JsonDeserializer<SubscriptionsResponse> { json, type, context ->
                val gson = Gson()
                val jsonObject = json.asJsonObject

                val subscriptionsResponse = SubscriptionsResponse()
                subscriptionsResponse.executionTime = jsonObject["exectime"].asDouble
                subscriptionsResponse.time = jsonObject["time"].asInt
                subscriptionsResponse.status = gson.fromJson(jsonObject["status"], Status::class.java)
                // "response" arrives either as a bare array of subscriptions or as a body object
                if (jsonObject["response"].isJsonArray) {
                    val subscriptions =
                        jsonObject["response"].asJsonArray.map { e ->
                            gson.fromJson(e.asJsonObject, Subscription::class.java)
                        }
                    subscriptionsResponse.data = SubscriptionsBody()
                    subscriptionsResponse.data?.subscriptions = subscriptions
                } else if (jsonObject["response"].isJsonObject) {
                    subscriptionsResponse.data =
                        gson.fromJson(
                            jsonObject["response"].asJsonObject,
                            SubscriptionsBody::class.java,
                        )
                    // Thus {"response":{}} and {"response":[]} both give an empty subscriptions
                    // list.
                    if (subscriptionsResponse.data?.subscriptions == null) {
                        subscriptionsResponse.data?.subscriptions = emptyList()
                    }
                }
                subscriptionsResponse
            }
        }
    private val loggingInterceptorLazy =
        lazy {
            // A message judged binary by BinaryChecker is logged only by its length: a
            // 2048-character body logs as "Binary content: size = 2048".
            val logger =
                object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        if (BinaryChecker.isBinary(message)) {
                            Platform.get().log("Binary content: size = " + message.length, 4)
                        } else {
                            Platform.get().log(message, 4)
                        }
                    }
                }
            HttpLoggingInterceptor(logger).apply { level = HttpLoggingInterceptor.Level.BODY }
        }

    /**
     * These getters only unwrap the lazies; Kotlin's default lazy is synchronized, so concurrent
     * first reads still build a single instance.
     */
    private val subscriptionsDeserializer: JsonDeserializer<SubscriptionsResponse>
        get() = subscriptionsDeserializerLazy.value

    private val userDocumentsDeserializer: JsonDeserializer<GetUserDocumentsResponse>
        get() = userDocumentsDeserializerLazy.value

    private val gson: Gson
        get() = gsonLazy.value

    private val loggingInterceptor: HttpLoggingInterceptor
        get() = loggingInterceptorLazy.value

    private val odStationDeserializer: JsonDeserializer<ODStation>
        get() = odStationDeserializerLazy.value

    private val odStopDeserializer: JsonDeserializer<ODStop>
        get() = odStopDeserializerLazy.value

    private var httpCache: Cache? = null

    private fun sharedCache(appContext: Context): Cache =
        synchronized(this) {
            httpCache ?: Cache(File(appContext.cacheDir, "http_cache"), 10 * 1024 * 1024.toLong()).also { httpCache = it }
        }

    /**
     * Every call builds a new OkHttpClient while sharing the one Gson; Retrofit requires url to
     * end in "/".
     */
    fun createService(
        appContext: Context,
        url: String,
    ): TicketService =
        Retrofit.Builder()
            .client(
                createHttpClient(appContext),
            ).baseUrl(url)
            .addConverterFactory(
                GsonConverterFactory.create(gson),
            ).addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()),
            ).build()
            .create(TicketService::class.java)

    fun createHttpClient(appContext: Context): OkHttpClient {
        val headerInterceptor = HmacRequestInterceptor()
        // 1024.toLong() makes the product a Long: 10 × 1024 × 1024 = 10,485,760 bytes, kept in
        // http_cache under the app cache directory.
        var builder: OkHttpClient.Builder =
            OkHttpClient
                .Builder()
                .cache(sharedCache(appContext))
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
        // If the boolean resource is missing or of another type, the exception is logged and
        // builder is left unchanged.
        try {
            if (appContext.resources.getBoolean(R.bool.ap_setting_http_log)) {
                builder = builder.addInterceptor(loggingInterceptor)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return builder
            .addInterceptor(headerInterceptor)
            .addInterceptor(HeaderInterceptor())
            .build()
    }
}
