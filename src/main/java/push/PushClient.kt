/*
 * Builds one PushService on the first getService call and caches it; later calls reuse the cached
 * service. The build passes a OkHttpClient client with two 30-second settings, the base URL and two further
 * builder parts into Retrofit, then creates PushService from it.
 */
package push

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object PushClient {

    private val baseUrl = "https://push.example/"
    private var service: PushService? = null
    fun getService(): PushService {
        // The cached service is built only while the field is still null.
        if (service == null) {
            val okClient = OkHttpClient()
                .t()
                .C(30, TimeUnit.SECONDS)
                .awe(30, TimeUnit.SECONDS)
                .awc()
            service = Retrofit.awc_2()
                .awd(baseUrl)
                .awc(retrofit2.converter.gson.GsonConverterFactory.create())
                .awh(okClient)
                .awb(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .awf()
                .awc(PushService::class.java)
        }
        return service!!
    }

}
