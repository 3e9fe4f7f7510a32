/*
 * Gives access to a PushApiService that the companion creates once, when the class is initialised,
 * from the application's Retrofit instance, plus fixed status strings.
 */
package api.client

import fr.torrolix.catp.ScoopApplication

class PushManager {

    companion object {
        val instance = PushManager()
        val pushService = ScoopApplication.instance.retrofit
                .create(PushApiService::class.java)

         val successMessage = "ok"
         val errorMessage = "Not ok"
    }

    fun getSuccessMessage(): String {
        return successMessage
    }


    fun getPushService(): PushApiService {
        return pushService
    }
}
