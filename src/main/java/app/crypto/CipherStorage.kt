/*
 * Contract for keeping text encrypted at rest. Callers get a cipher for a named key, encrypt or
 * decrypt with it, and save or load the resulting CipherTextWrapper in SharedPreferences.
 */
package app.crypto

import android.content.Context
import javax.crypto.Cipher

/**
 * This interface encrypt and decrypt text using [Cipher]
 */
interface CipherStorage {

    fun getEncryptCipher(keyName: String): Cipher

    fun deleteKey(keyName: String)

    /**
     * filename and mode select the SharedPreferences file, and prefKey names the entry holding the
     * wrapper.
     */
    fun saveCipherText(cipherTextWrapper: CipherTextWrapper, context: Context, filename: String, mode: Int, prefKey: String)

    fun loadCipherText(context: Context, filename: String, mode: Int, prefKey: String): CipherTextWrapper

    fun clearPreferences(context: Context, filename: String, mode: Int)

    @Throws(Exception::class)
    fun decryptText(cipherText: ByteArray, cipher: Cipher): String

    @Throws(Exception::class)
    fun encryptText(plaintext: String, cipher: Cipher): CipherTextWrapper

    /**
     * Takes the IV saved in the CipherTextWrapper at encryption time. Decryption cannot proceed
     * without it.
     */
    fun getDecryptCipher(keyName: String, initializationVector: ByteArray): Cipher
}
