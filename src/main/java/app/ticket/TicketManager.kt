/*
 * Enrols the device and turns a Base64 static ticket into a result holding ticket details and a
 * rendered barcode, all through one KeyStoreManager created at construction. Enrolment reads the
 * device id, gets the certificate with its expiry and signs the id. Decoding first checks the
 * enrolment state, then parses the ticket container, copies fields of the first payload entry into
 * an SdkConfig, and builds a barcode for the given app id. Both flows turn their failures into
 * status codes instead of throwing them.
 */
package app.ticket

import android.content.Context
import android.util.Base64
import app.crypto2.encodeBytes
import org.uic.barcode.asn1.uper.UperEncoder as BinaryDecoder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.worldline.pml.cb2d.sdk.exception.DeviceIdFailed
import com.worldline.pml.cb2d.sdk.exception.KeyGenerationException
import com.worldline.pml.cb2d.sdk.exception.SdkException
import dynamickey.BarcodeGenerator
import dynamickey.EnrollmentState
import dynamickey.KeyStoreManager
import app.barcode.DynamicFrame
import app.barcode.Level1Holder
import org.uic.barcode.ticket.api.asn.omv3.UicRailTicketData.OpenTicketData as ServiceRecord
import sdk.init.InitResponse
import sdk.init.InitResult
import sdk.init.ResultFactory
import sdk.init.SdkConfig
import sdk.init.StatusCode
import barcode.Decoder as TicketContainer
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.util.Date

class TicketManager(context: Context) {

    /**
     * Set in the initializer. Because it is a var with JvmField, Java callers can also read or
     * replace it directly.
     */
    @JvmField
    var sdk: KeyStoreManager

    init {
        sdk = KeyStoreManager(context)

        if (TicketFlags.debugEnabled && !debugTreePlanted) {
            debugTreePlanted = true
            timber.log.Timber.plant(timber.log.Timber.DebugTree())
        }
    }

    @Throws(CertificateEncodingException::class)
    fun generateDeviceEnrolment(): InitResponse {
        // The device id string is signed as bytes and the signature is encoded through
        // encodeBytes. The certificate and its expiry come from a single getOrCreateCertificate
        // call.
        try {
            val deviceId = sdk.getDeviceId()
            val (certificate, expiry) = sdk.getOrCreateCertificate()
            val signedDeviceId = sdk.sign(deviceId.toByteArray()).encodeBytes()
            return InitResponse(
                StatusCode.OK,
                dynamicPublicKey = certificate,
                keyExpirationDate = expiry,
                deviceId = deviceId,
                signedDeviceId = signedDeviceId
            )

        } catch (exception: SdkException) {
            // Only SdkException subtypes are caught here, and any other exception reaches the
            // caller. DeviceIdFailed and KeyGenerationException get their own codes, every other
            // SdkException becomes ERROR, and the response then carries only the code and its
            // description.
            val statusCode = when (exception) {
                is DeviceIdFailed -> StatusCode.DEVICE_ID_FAILED
                is KeyGenerationException -> StatusCode.KEYS_GENERATION_FAILED
                else -> StatusCode.ERROR
            }

            return InitResponse(statusCode, errorDescription = statusCode.description)
        }
    }

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun decodeTicket(staticData: String, appId: String): InitResult {
        // The check runs before any parsing and sits outside the try, so key store exceptions
        // thrown by it go to the caller instead of becoming an error result.
        if (getEnrolmentState() == EnrollmentState.NOT_INITIALIZED) {
            return ResultFactory.createResult(status = StatusCode.NOT_ENROLLED)
        }
        val barcodeGenerator = BarcodeGenerator(sdk)
        try {

            // DEFAULT decoding tolerates line breaks in the input. Malformed Base64 throws
            // IllegalArgumentException, which the catch below reports with the generic error text.
            val bytes = Base64.decode(staticData, Base64.DEFAULT)
            val container = TicketContainer(bytes)
            val sdkConfig = SdkConfig()

            val header = container.header()
            val data = container.payload()
            // The binary content of the payload is decoded on its own into a Level1Holder. When
            // there is no payload, null is handed to the decoder.
            val container2 = BinaryDecoder.decode(data?.content()?.binary()?.bytes(), Level1Holder::class.java)
            // updatedAt is stamped even when no ticket entry is found, so every successful result
            // carries it.
            sdkConfig.updatedAt = Date()

            // the first entry of the payload holds the ticket
            val ticket = data?.entries()?.firstOrNull() as ServiceRecord?

            if (ticket != null) {
                sdkConfig.apply {
                    startDate = ticket.remark
                    endDate = ticket.endDate
                    channels = ticket.includedCarriers.toList()
                    deviceToken = ticket.platform

                    appVersion = ticket.startDate

                    deviceId = getSdk().getDeviceId()

                    // priority is the largest code among the ticket's tariffs.
                    priority = ticket.tariffs.map { it.code() }.max()

                    // The price value and its scale are copied as two separate fields, and the
                    // scale is not applied to the value.
                    syncTimestamp = header.info().price().value()
                    scale = header.info().price().scale()
                    container2.level1

                    region = null
                }
            }

            // The barcode bytes are built from the whole container plus appId. They are rendered
            // for the result and parsed again below as a TicketContainer to build the JSON
            // payload.
            val barcode = barcodeGenerator.buildSignedPayload(container, appId)

            val initResponse =
                ResultFactory.createResult(sdkConfig, barcodeGenerator.render(barcode), StatusCode.OK)

            val container3 = TicketContainer(barcode)

            com.fasterxml.jackson.databind.ObjectMapper().setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)

            // The payload is the Gson serialization of the re-parsed barcode container, passed
            // through DynamicFrame.parse and then pretty-printed.
            val json = Gson().toJson(container3)

            val gson = GsonBuilder().setPrettyPrinting().create()
            val prettyJson = gson.toJson(DynamicFrame.parser.parse(json))

            initResponse.setPayload(prettyJson)

            return initResponse
        } catch (e: Exception) {
            // Every exception from parsing or barcode building ends here.
            // IndexOutOfBoundsException is reported as a malformed ticket and anything else gets
            // the unknown-error text, both written in French.
            e.printStackTrace()

            val statusCode = StatusCode.ERROR
            // The description is set on the StatusCode.ERROR value itself before that value goes
            // into the result.
            statusCode.description = (
                if (e is IndexOutOfBoundsException)
                    "Le format du titre est invalide"
                else
                    "Une erreur inconnue s\'est produite"
            )
            return InitResult(status = statusCode)
        }
    }

    fun getSdk(): KeyStoreManager {
        return sdk
    }

    /**
     * decodeTicket relies on this state to reject devices that are not enrolled.
     */
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun getEnrolmentState(): EnrollmentState {
        return sdk.getState()
    }

    companion object {
        @Volatile
        private var debugTreePlanted = false

        fun getInstance(context: Context): TicketManager = TicketManager(context)
    }
}
