/*
 * Describes one subscribe call on the path /push/subscribe/subscribe. It sends five strings, each
 * tagged by Query with its own key, and returns a Call wrapping a PushResponse.
 */
package push

import android.content.Context
import app.checkout.flow.PushHelper
import misc.SubscriptionResult as PushResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PushService {

    /** Starts the push registration of this device once the app runs. */
    class Initializer {
        fun init(context: Context, key: String) = PushHelper.subscribeToPush()
    }


    @GET("/push/subscribe/subscribe")
    fun subscribe(
            @Query("appinfo") appInfo: String,
            @Query("terminalinfo") terminalInfo: String,
            @Query("securityinfo") securityInfo: String,
            @Query("localinfo") localInfo: String,
            @Query("notifinfo") notificationInfo: String
    ): Call<PushResponse>

}
