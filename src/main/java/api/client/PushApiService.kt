/*
 * Push subscription endpoints. Every call is a POST that sends all device, app and notification
 * details as query parameters, not in a body. Each call needs five info strings, and subscribe
 * calls also need channels.
 */
package api.client

import fr.torrolix.catp.repo.model.ListStatus
import fr.torrolix.catp.repo.model.SubscribeReponse
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Maybe

interface PushApiService {
    /**
     * Sends the channels string with the same five info parameters that every call here uses.
     */
    @POST("push/subscribe/subscribe")
    fun subscribe(
            @Query("appinfo") appInfo: String,
            @Query("terminalinfo") terminalInfo: String,
            @Query("securityinfo") securityInfo: String,
            @Query("localinfo") localInfo: String,
            @Query("notifinfo") notifInfo: String,
            @Query("channels") channels: String): Maybe<SubscribeReponse>

    /**
     * Uses the same path and parameters as subscribe, so the server receives an identical request.
     */
    @POST("push/subscribe/subscribe")
    fun resubscribe(
            @Query("appinfo") appInfo: String,
            @Query("terminalinfo") terminalInfo: String,
            @Query("securityinfo") securityInfo: String,
            @Query("localinfo") localInfo: String,
            @Query("notifinfo") notifInfo: String,
            @Query("channels") channels: String): Maybe<SubscribeReponse>


    /**
     * The leading slash resolves this path against the host root, unlike the relative paths beside
     * it.
     */
    @POST("/push/subscribe/channels")
    fun listChannels(
            @Query("appinfo") appInfo: String,
            @Query("terminalinfo") terminalInfo: String,
            @Query("securityinfo") securityInfo: String,
            @Query("localinfo") localInfo: String,
            @Query("notifinfo") notifInfo: String): Maybe<ListStatus>

    /**
     * Sends no channels parameter, only the five info strings.
     */
    @POST("push/subscribe/unsubscribe")
    fun unsubscribe(
            @Query("appinfo") appInfo: String,
            @Query("terminalinfo") terminalInfo: String,
            @Query("securityinfo") securityInfo: String,
            @Query("localinfo") localInfo: String,
            @Query("notifinfo") notifInfo: String): Maybe<SubscribeReponse>
}
