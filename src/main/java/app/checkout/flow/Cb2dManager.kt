/*
 * Wraps the CB2D ticket SDK behind one process-wide instance, created by getInstance with the
 * first context passed in. The constructor enrols the device, or reloads the enrolment saved as
 * JSON in TutorialPreferences, and sets isInitialized only when usable enrolment data exists.
 * createBitmap renders ticket data as an image and keeps results in an in-memory map keyed by
 * ticket identifier. Each cached entry carries its own expiry time, which is checked separately
 * through isExpired.
 */
package app.checkout.flow

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import dynamickey.EnrollmentState
import sdk.init.InitResponse
import sdk.init.StatusCode
import java.util.Date
import java.util.HashMap
import app.ticket.TicketManager
import timber.log.Timber

class Cb2dManager(appContext: Context) {
    private val imageCache: HashMap<String, Pair<Date, Bitmap>> = HashMap()
    private val keyStore: TicketManager = TicketManager.getInstance(appContext)
    private lateinit var enrollmentData: InitResponse
    var isInitialized = false

    init {
        Timber.d("SDK CB2D is being initialized")
        when (keyStore.getEnrolmentState()) {
            EnrollmentState.KEY_EXPIRED, EnrollmentState.NOT_INITIALIZED -> {
                val response: InitResponse = keyStore.generateDeviceEnrolment()
                enrollmentData = response
                // enrollmentData is set even when the status is not OK, but isInitialized stays
                // false, so getEnrollmentData still throws.
                if (response.statusCode != StatusCode.OK) {
                    val label = response.errorLabel
                    Timber.e("SDK CB2D Enrollment failed: $label - ${response.errorDescription}")
                } else {
                    val gson = Gson()
                    val data: String = gson.toJson(response)
                    TutorialPreferences.from(appContext).putString("CB2D_ENROLLMENT_DATA", data)
                    isInitialized = true
                    Timber.d("SDK CB2D Enrollment done")
                }
            }

            EnrollmentState.ENROLLED -> {
                val json: String? = TutorialPreferences.from(appContext).getString("CB2D_ENROLLMENT_DATA")
                // If nothing was saved, json is null and Gson returns null, so the manager stays
                // uninitialized.
                val data: InitResponse? = Gson().fromJson(json, InitResponse::class.java)
                if (data != null) {
                    enrollmentData = data
                    isInitialized = true
                    Timber.d("SDK CB2D already enrolled")
                }
            }

            else -> {}
        }
    }

    /**
     * Any cached bitmap for the identifier is returned first, whether or not it has expired.
     * Without an identifier, nothing is read from the cache or written to it.
     */
    fun createBitmap(format: String, data: String, ticketIdentifier: String? = null): Bitmap? {
        ticketIdentifier?.let {
            getCachedBitmap(it)?.let { bitmap -> return bitmap }
        }

        val qrCode = when (format) {
            // Only "WORLDLINE:INTERCODE:AZTEC" is supported at the moment
            "WORLDLINE:INTERCODE:AZTEC" -> keyStore.decodeTicket(data, "3").toBitmap()
            else -> {
                Timber.d("CB2D format ($format) is not supported")
                null
            }
        }

        if (ticketIdentifier != null && qrCode != null) {
            cacheBitmap(ticketIdentifier, qrCode)
        }

        return qrCode
    }

    fun cacheBitmap(ticketIdentifier: String, bitmap: Bitmap) {
        // Expiry is 290000 ms after the bitmap is cached.
        val shieldTime: Date = Date(Date().time + 290000L)
        val data: Pair<Date, Bitmap> = Pair(shieldTime, bitmap)
        imageCache[ticketIdentifier] = data
    }

    fun getCachedBitmap(ticketIdentifier: String): Bitmap? = imageCache[ticketIdentifier]?.second

    fun evictBitmap(ticketIdentifier: String) {
        imageCache.remove(ticketIdentifier)
    }

    /**
     * Returns false when nothing is cached for the identifier.
     */
    fun isExpired(ticketIdentifier: String): Boolean {
        imageCache[ticketIdentifier]?.let { entry ->
            return Date().after(entry.first)
        }
        return false
    }

    fun getEnrollmentData(): InitResponse = if (isInitialized) {
        enrollmentData
    } else {
        throw Exception("The CB2D SDK was not initialized with the call to the .init() method")
    }

    companion object {
        @Volatile
        private var instance: Cb2dManager? = null

        /**
         * Synchronized on the companion, so two threads calling at once still create only one
         * instance.
         */
        fun getInstance(appContext: Context): Cb2dManager = synchronized(this) {
            instance ?: Cb2dManager(appContext).also { instance = it }
        }
    }
}
