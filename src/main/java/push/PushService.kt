/*
 * Describes one subscribe call on the path /push/subscribe/subscribe. It sends five strings, each
 * tagged by m_2 with its own key, and returns an awc_2 wrapping a PushResponse.
 */
package push

import ep.awc_2
import hp.awg_2
import hp.m_2
import misc.PushResponse

interface PushService {


    @awg_2("/push/subscribe/subscribe")
    fun subscribe(
            @m_2("appinfo") appInfo: String,
            @m_2("terminalinfo") terminalInfo: String,
            @m_2("securityinfo") securityInfo: String,
            @m_2("localinfo") localInfo: String,
            @m_2("notifinfo") notificationInfo: String
    ): awc_2<PushResponse>

}
