/*
 * Builds one PushService on the first getService call and caches it; later calls reuse the cached
 * service. The build passes a t_2 client with two 30-second settings, the base URL and two further
 * builder parts into m_2, then creates PushService from it.
 */
package push

import app.res.App
import fr.catp.torrolix.vitalis.R
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object PushClient {

    private val baseUrl get() = App.getAppContext().getString(R.string.configuration_push_url)
    private var service: PushService? = null
    fun getService(): PushService {
        // The cached service is built only while the field is still null.
        if (service == null) {
            val okClient = OkHttpClient()
                .newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build()
            service = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(PushService::class.java)
        }
        return service!!
    }

}
