package app.ticket

import android.graphics.Bitmap
import android.security.keystore.KeyGenParameterSpec
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import barcode.Decoder
import barcode.DynamicEncoder
import com.android.internal.org.bouncycastle.x509.X509V3CertificateGenerator
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.aztec.AztecReader
import com.google.zxing.common.HybridBinarizer
import dynamickey.EnrollmentState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.uic.barcode.asn1.uper.UperEncoder
import org.uic.barcode.dynamicContent.fdc1.UicDynamicContentDataFDC1
import org.uic.barcode.ticket.api.asn.omv3.UicRailTicketData
import sdk.init.StatusCode
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.Signature
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.security.auth.x500.X500Principal

@RunWith(RobolectricTestRunner::class)
class TicketManagerTest {

    @Before
    fun installKeyStore() {
        FakeAndroidKeyStore.stored.clear()
        Security.addProvider(FakeAndroidKeyStore)
    }

    @Test
    fun refusesToDecodeBeforeEnrolment() {
        val manager = TicketManager(RuntimeEnvironment.getApplication())
        assertEquals(StatusCode.NOT_ENROLLED, manager.decodeTicket("AAAA", "3").status)
    }

    @Test
    fun enrolsTheDeviceThenSignsTheTicketBarcodeWithItsKey() {
        val manager = TicketManager(RuntimeEnvironment.getApplication())
        val enrolment = manager.generateDeviceEnrolment()
        assertEquals(StatusCode.OK, enrolment.statusCode)
        val deviceKey = KeyFactory.getInstance("EC")
            .generatePublic(X509EncodedKeySpec(Base64.decode(enrolment.dynamicPublicKey, Base64.NO_WRAP)))
        assertTrue(verify(deviceKey, enrolment.deviceId!!.toByteArray(), Base64.decode(enrolment.signedDeviceId, Base64.NO_WRAP)))
        assertEquals(EnrollmentState.ENROLLED, manager.getEnrolmentState())

        val validFrom = Date(1_700_000_000_000)
        val ticket = UicRailTicketData().apply {
            issuingDetail.price = 250
            issuingDetail.currencyFract = 2
            controlDetail = UicRailTicketData.ControlData()
            transportDocument.add(UicRailTicketData.OpenTicketData().apply {
                remark = validFrom
                endDate = Date(validFrom.time + 3_600_000)
                includedCarriers.add("1187")
                platform = "P42"
                startDate = "Ticket 1h"
                tariffs.add(UicRailTicketData.TariffData().apply { code = 1 })
                tariffs.add(UicRailTicketData.TariffData().apply { code = 3 })
            })
        }
        val issuer = DynamicEncoder(ticket, null, DynamicEncoder.BARCODE_TYPE, 2, 3)
        val level1 = issuer.dynamicFrame.level2Data
        level1.level1Data.apply {
            securityProvider = 1187
            keyId = 1
            level1KeyAlg = "1.2.840.10045.3.1.7"
            level2KeyAlg = "1.2.840.10045.3.1.7"
            level1SigningAlg = "1.2.840.10045.4.3.2"
            level2SigningAlg = "1.2.840.10045.4.3.2"
            level2publicKey = deviceKey.encoded
            endOfBarcodeValidity = "2030-01-01T00:00:00Z"
            validityDuration = 300
        }
        val issuerKey = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        level1.level1Signature = sign(issuerKey.private, UperEncoder.encode(level1.level1Data))

        val result = manager.decodeTicket(Base64.encodeToString(issuer.encode(), Base64.DEFAULT), "3")

        assertEquals(StatusCode.OK, result.status)
        val config = result.config!!
        assertEquals(validFrom, config.startDate)
        assertEquals(listOf("1187"), config.channels)
        assertEquals(3, config.priority)
        assertEquals(250L, config.syncTimestamp)
        assertEquals(enrolment.deviceId, config.deviceId)
        val frame = Decoder(readAztec(result.bitmap!!)).dynamicFrame
        assertTrue(verify(deviceKey, frame.level2DataBin, frame.level2Signature))
        assertTrue(verify(issuerKey.public, UperEncoder.encode(frame.level2Data.level1Data), frame.level2Data.level1Signature))
        assertEquals("3", UperEncoder.decode(frame.level2Data.level2Data.data, UicDynamicContentDataFDC1::class.java).appId)
    }

    private fun sign(key: PrivateKey, data: ByteArray): ByteArray =
        Signature.getInstance("SHA256withECDSA").run { initSign(key); update(data); sign() }

    private fun verify(key: PublicKey, data: ByteArray, signature: ByteArray): Boolean =
        Signature.getInstance("SHA256withECDSA").run { initVerify(key); update(data); verify(signature) }

    /** Reads the Aztec symbol back, each module drawn 4 pixels wide inside a white margin. */
    private fun readAztec(bitmap: Bitmap): ByteArray {
        val scale = 4
        val margin = 16
        val width = bitmap.width * scale + 2 * margin
        val height = bitmap.height * scale + 2 * margin
        val pixels = IntArray(width * height) { -1 }
        for (y in 0 until bitmap.height * scale) for (x in 0 until bitmap.width * scale) {
            pixels[(y + margin) * width + x + margin] = bitmap.getPixel(x / scale, y / scale)
        }
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
        return AztecReader().decode(image).text.toByteArray(Charsets.ISO_8859_1)
    }
}

/** An in-memory stand-in for the device's AndroidKeyStore: EC key pairs with self-signed certificates. */
object FakeAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
    val stored = HashMap<String, Pair<Key, Certificate>>()

    init {
        put("KeyStore.AndroidKeyStore", FakeKeyStoreSpi::class.java.name)
        put("KeyPairGenerator.EC", FakeEcKeyPairGenerator::class.java.name)
    }
}

class FakeEcKeyPairGenerator : KeyPairGeneratorSpi() {
    private lateinit var spec: KeyGenParameterSpec

    override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

    override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
        spec = params as KeyGenParameterSpec
    }

    override fun generateKeyPair(): KeyPair {
        val pair = KeyPairGenerator.getInstance("EC").apply { initialize(spec.algorithmParameterSpec) }.generateKeyPair()
        val certificate = X509V3CertificateGenerator().apply {
            setSerialNumber(BigInteger.ONE)
            setIssuerDN(X500Principal("CN=" + spec.keystoreAlias))
            setSubjectDN(X500Principal("CN=" + spec.keystoreAlias))
            setNotBefore(Date())
            setNotAfter(spec.certificateNotAfter)
            setPublicKey(pair.public)
            setSignatureAlgorithm("SHA256withECDSA")
        }.generate(pair.private)
        FakeAndroidKeyStore.stored[spec.keystoreAlias] = pair.private to certificate
        return pair
    }
}

class FakeKeyStoreSpi : KeyStoreSpi() {
    private val entries get() = FakeAndroidKeyStore.stored
    override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.let { arrayOf(it.second) }
    override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.second
    override fun engineGetCreationDate(alias: String): Date? = null
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>) {
        entries[alias] = key to chain[0]
    }
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    override fun engineDeleteEntry(alias: String) {
        entries.remove(alias)
    }
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys)
    override fun engineContainsAlias(alias: String) = alias in entries
    override fun engineSize() = entries.size
    override fun engineIsKeyEntry(alias: String) = alias in entries
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
}
