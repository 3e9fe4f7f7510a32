/*
 * Implements CipherStorage with an AES-256 GCM key kept in the Android Keystore under a
 * caller-chosen alias. To encrypt, call getEncryptCipher, then encryptText, which captures the IV
 * the cipher produced, then saveCipherText to write JSON to SharedPreferences. To decrypt, call
 * loadCipherText, then getDecryptCipher with the saved IV, then decryptText. Both cipher getters
 * create the key on first use, so the same keyName must be used in both directions.
 */
package app.crypto

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProperties.PURPOSE_DECRYPT
import android.security.keystore.KeyProperties.PURPOSE_ENCRYPT
import com.google.gson.Gson
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.Cipher.DECRYPT_MODE
import javax.crypto.Cipher.ENCRYPT_MODE
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.text.Charsets.UTF_8

class KeyStoreCipherStorage : CipherStorage {
    override fun clearPreferences(context: Context, filename: String, mode: Int) {
        // Removes every entry in that preferences file, not just one prefKey. apply writes
        // asynchronously.
        context.getSharedPreferences(filename, mode).edit().clear().apply()
    }

    @Throws(KeyPermanentlyInvalidatedException::class)
    override fun getDecryptCipher(keyName: String, initializationVector: ByteArray): Cipher =
        createCipher().apply {
            // Uses a 128-bit authentication tag. doFinal then throws if the ciphertext, tag or IV
            // does not match what encryption produced.
            init(DECRYPT_MODE, getOrCreateSecretKey(keyName), GCMParameterSpec(128, initializationVector))
        }

    override fun decryptText(cipherText: ByteArray, cipher: Cipher): String =
        cipher.doFinal(cipherText).let { String(it, UTF_8) }

    override fun encryptText(
        plaintext: String,
        cipher: Cipher
    ) = cipher.doFinal(plaintext.toByteArray(UTF_8))
        .let { CipherTextWrapper(it, cipher.iv) }

    /**
     * A missing prefKey makes getString return null, and Gson returns null for null JSON input.
     */
    override fun loadCipherText(context: Context, filename: String, mode: Int, prefKey: String) =
        Gson().fromJson(
            context.getSharedPreferences(filename, mode).getString(prefKey, null),
            CipherTextWrapper::class.java
        )


    override fun saveCipherText(cipherTextWrapper: CipherTextWrapper, context: Context, filename: String, mode: Int, prefKey: String) {
        // Gson writes both byte arrays as JSON number arrays, which loadCipherText reads back into
        // a CipherTextWrapper.
        val json = Gson().toJson(cipherTextWrapper)
        context.getSharedPreferences(filename, mode).edit().putString(prefKey, json).apply()
    }

    @Throws(KeyPermanentlyInvalidatedException::class)
    override fun getEncryptCipher(keyName: String): Cipher =
        createCipher().apply { init(ENCRYPT_MODE, getOrCreateSecretKey(keyName)) }

    override fun deleteKey(keyName: String) {
        KeyStore.getInstance("AndroidKeyStore").apply {
            // load(null) must come before any entry access. Once deleted, text encrypted under
            // this alias can no longer be decrypted, and the next cipher request generates a new
            // key.
            load(null)
            deleteEntry(keyName)
        }
    }

    /**
     * Transformation matches the key's GCM block mode and no-padding settings below. A mismatch
     * would make init fail.
     */
    fun createCipher() = Cipher.getInstance("AES/GCM/NoPadding")

    fun getOrCreateSecretKey(keyName: String): SecretKey {
        (KeyStore.getInstance("AndroidKeyStore")).apply {
            load(null)
            // Returns early when a key already exists under keyName, so a key is generated only
            // once per alias.
            getKey(keyName, null)?.let { return(it as SecretKey) }
        }

        // The key is allowed for both encryption and decryption, restricted to GCM, no padding and
        // 256 bits.
        KeyGenParameterSpec.Builder(keyName, PURPOSE_DECRYPT or PURPOSE_ENCRYPT).run {
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            setKeySize(256)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Do not invalidate the key if a new fingerprint is added.
                setInvalidatedByBiometricEnrollment(false)
            }

            // Generating through the AndroidKeyStore provider persists the key under keyName, so
            // later getKey calls find it.
            return KeyGenerator.getInstance(ALGORITHM_AES, "AndroidKeyStore")
                .apply { init(build()) }.generateKey()
        }
    }

    companion object {
        private const val ALGORITHM_AES = "AES"
    }

}
