/*
 * Manages one EC P-256 signing key in the Android key store and a random device id kept in
 * encrypted preferences. getState and getOrCreateCertificate check the key's certificate against a
 * seven-day expiry margin. getOrCreateCertificate regenerates the key through buildKeySpec and
 * generateKey when the key is missing or near expiry. sign uses the same alias to produce SHA-256
 * ECDSA signatures. Each key store access calls load(null) first, because a KeyStore must be
 * loaded before its entries can be read.
 */
package dynamickey

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.crypto2.encodePublicKey
import com.worldline.pml.cb2d.sdk.exception.DeviceIdFailed
import com.worldline.pml.cb2d.sdk.exception.KeyGenerationException
import logging.Logger
import java.io.ByteArrayInputStream
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Calendar
import java.util.Date
import java.util.UUID

class KeyStoreManager(private val context: Context) {

    /**
     * One alias shared by generation, lookup and signing, so generating again replaces the entry
     * stored under it.
     */
    private val keyAlias = "RgeDynamicKey"
    /**
     * Read by buildKeySpec to set the certificate end date, counted from the moment of generation.
     */
    private val validityDays = 90   // days
    private val signatureAlgorithm = "SHA256withECDSA" // ECDSA + SHA-256

    private val prefs = EncryptedPrefs(context)
    private var keyStore = KeyStore.getInstance("AndroidKeyStore")

    fun hasStrongBox(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
    }

    /**
     * ENROLLED needs a stored device id, a key entry and a certificate ending more than seven days
     * from now. With an id and a key but a nearer end date the result is KEY_EXPIRED. Without
     * either the id or the key it is NOT_INITIALIZED.
     */
    fun getState(): EnrollmentState {
        keyStore.load(null)
        val hasKey = keyStore.isKeyEntry(keyAlias)
        if (prefs.hasKey(EncryptedPrefs.getIdentifierKey()) &&
            hasKey
        ) {
            val hasCert = keyStore.getCertificate(keyAlias)
            return if (isCertificateValid(Base64.encodeToString(hasCert.encoded, DEFAULT_BUFFER_SIZE))) {
                EnrollmentState.ENROLLED
            } else {
                EnrollmentState.KEY_EXPIRED
            }
        }
        return EnrollmentState.NOT_INITIALIZED
    }

    /**
     * Generate a new key pair and certificate in the Android key store.
     */
    fun generateKey(): Pair<String, Date> {
        // Any failure here, whether from the provider, the key store or the certificate cast, is
        // rethrown as KeyGenerationException without the original exception.
        return try {
            val kpg = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC,
                "AndroidKeyStore"
            )
            val spec = buildKeySpec()

            kpg.initialize(spec)
            kpg.generateKeyPair()

            // Reloads the store and reads back the certificate the generator created under
            // keyAlias; its notAfter is the end date that buildKeySpec set.
            keyStore.load(null)
            val cert = keyStore.getCertificate(keyAlias)
            val publicKey = cert.publicKey
            val encodedPublicKey: String = publicKey.encodePublicKey()
            val expirationDate = (cert as X509Certificate).notAfter
            Pair(encodedPublicKey, expirationDate)
        } catch (e: Exception) {
            throw KeyGenerationException()
        }
    }

    fun createDeviceId(): String {
        try {
            // Writes a fresh random UUID under the identifier key and replaces any earlier value;
            // getDeviceId calls this only when no id is stored.
            val deviceId = UUID.randomUUID().toString()
            prefs.writeValue(EncryptedPrefs.getIdentifierKey(), deviceId)
            return deviceId
        } catch (e: Exception) {
            throw DeviceIdFailed()
        }
    }

    fun parseCertificate(certificate: String): Certificate {
        // Decode the Base64 certificate
        val certBytes = Base64.decode(certificate, DEFAULT_BUFFER_SIZE)
        val certificateStream = ByteArrayInputStream(certBytes)
        // Create a CertificateFactory for X.509 certificates
        val certificateFactory = CertificateFactory.getInstance("X.509")
        return certificateFactory.generateCertificate(certificateStream)
    }

    /**
     * Always return valid not expired certificate and publickey.
     * @return: encoded `publickey` and `expiration date`
     */
    fun getOrCreateCertificate(): Pair<String, Date> {
        // An existing key is reused only while isCertificateValid accepts its certificate.
        // Otherwise generateKey replaces the entry under the alias, and later signatures then come
        // from the new key.
        keyStore.load(null)
        if (keyStore.isKeyEntry(keyAlias)) {
            Logger.log("The certificate already exist, retrieve it.")
            val cert = keyStore.getCertificate(keyAlias)
            val publicKey = cert.publicKey
            val expirationDate = (cert as X509Certificate).notAfter

            val encodedPublicKey = publicKey.encodePublicKey()
            val encodedCertificate = Base64.encodeToString(cert.encoded, DEFAULT_BUFFER_SIZE)

            val isValid = isCertificateValid(encodedCertificate)
            if (isValid) {
                Logger.log("The certificate is valid.")
                return Pair(encodedPublicKey, expirationDate)
            }
            Logger.log("The certificate is expired.")
        }
        Logger.log("Generate a new certificate...")
        return generateKey()
    }

    fun getDeviceId(): String {
        try {
            // Returns the stored id, or creates and stores a new one; a failure on either path
            // becomes DeviceIdFailed.
            return prefs.readValue(EncryptedPrefs.getIdentifierKey()) ?: createDeviceId()
        } catch (e: Exception) {
            throw DeviceIdFailed()
        }
    }

    /**
     * Create Key Specification. ECC + SHA-256 + SET Expiration Date.
     */
    fun buildKeySpec(): KeyGenParameterSpec {
        // configure cert
        val calendar = Calendar.getInstance().apply {
            // The end date is now plus 90 calendar days, keeping the current time of day.
            add(Calendar.DAY_OF_MONTH, validityDays)
        }
        val builder = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_SIGN
        )
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
        // Strong box is available only on Android 9+ (API 28)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasStrongBox())
            // Requested only when the feature is present, because StrongBox generation on a device
            // without it throws StrongBoxUnavailableException, which generateKey would turn into
            // KeyGenerationException.
            builder.setIsStrongBoxBacked(true)
        builder.setCertificateNotAfter(calendar.time)
        return builder.build()
    }

    fun isCertificateValid(certificate: String): Boolean {
        val cert = parseCertificate(certificate)

        // Valid only if the certificate does not expire within the next 7 days
        val calendar = Calendar.getInstance()
        // Example: a certificate ending in 10 days passes and one ending in 5 days fails. An end
        // date exactly 7 days out also fails, because the comparison is strict.
        calendar.add(Calendar.DAY_OF_MONTH, 7) // Add 7 days to the current date
        val expirationDate = (cert as X509Certificate).notAfter
        return calendar.time < expirationDate
    }

    fun sign(data: ByteArray): ByteArray {
        keyStore.load(null)

        // getKey returns null when no key exists under the alias, and the cast then throws, so a
        // key must be generated first. No password is passed because AndroidKeyStore entries have
        // none.
        val entry = keyStore.getKey(keyAlias, null)
        val privateKey = entry as PrivateKey

        // The private key stays inside the key store and Signature works through its handle; the
        // output is an ECDSA signature over the SHA-256 digest of data.
        val signer = Signature.getInstance(signatureAlgorithm)
        signer.initSign(privateKey)
        signer.update(data)
        return signer.sign()
    }
}
