/*
 * Describes one subscribe call on the path /push/subscribe/subscribe. It sends five strings, each
 * tagged by m_2 with its own key, and returns an awc_2 wrapping a PushResponse.
 */
package push

import android.content.Context
import app.checkout.flow.PushHelper
import ep.awc_2
import hp.awg_2
import hp.m_2
import misc.PushResponse

interface PushService {

    /** Starts the push registration of this device once the app runs. */
    class Initializer {
        fun init(context: Context, key: String) = PushHelper.subscribeToPush()
    }


    @awg_2("/push/subscribe/subscribe")
    fun subscribe(
            @m_2("appinfo") appInfo: String,
            @m_2("terminalinfo") terminalInfo: String,
            @m_2("securityinfo") securityInfo: String,
            @m_2("localinfo") localInfo: String,
            @m_2("notifinfo") notificationInfo: String
    ): awc_2<PushResponse>

}
