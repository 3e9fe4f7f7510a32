/*
 * Builds one PushService on the first getService call and caches it; later calls reuse the cached
 * service. The build passes a t_2 client with two 30-second settings, the base URL and two further
 * builder parts into m_2, then creates PushService from it.
 */
package push

import ep.m_2
import fp.awh_2
import jn.t_2
import java.util.concurrent.TimeUnit

object PushClient {

    private val baseUrl = "https://push.example/"
    private var service: PushService? = null
    fun getService(): PushService {
        // The cached service is built only while the field is still null.
        if (service == null) {
            val okClient = t_2()
                .t()
                .C(30, TimeUnit.SECONDS)
                .awe(30, TimeUnit.SECONDS)
                .awc()
            service = m_2.awc_2()
                .awd(baseUrl)
                .awc(gp.awb_2.awg())
                .awh(okClient)
                .awb(awh_2.awe(rj.awb_2.awc()))
                .awf()
                .awc(PushService::class.java)
        }
        return service!!
    }

}
