/*
 * Saves an email and password encrypted under a keystore key that only a strong biometric check
 * unlocks, and later decrypts them behind another biometric prompt. saveCredentialsWithBiometric
 * gets an encrypt cipher and shows a prompt carrying it; on success storeCredentials encrypts
 * "email#password" and saves the cipher text wrapper and the email in the biometric_prefs file.
 * showBiometricLogin loads that wrapper, builds a decrypt cipher from its stored IV, and
 * authenticateStored splits the decrypted text back into email and password. Each flow overwrites
 * biometricPrompt and promptInfo, so an error callback cancels whichever prompt was created last.
 */
package biometric

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import fr.catp.torrolix.vitalis.R
import app.crypto.CipherStorageFactory
import app.crypto.CipherTextWrapper
import logging.Logger
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.NoSuchPaddingException

private typealias FatalError = () -> Unit
private typealias AuthCallback = (String?, String?) -> Unit
private typealias ErrorCallback = (Int, String) -> Unit

internal class BiometricAuth {

    /**
     * Both flows share this one store for keys and saved cipher text.
     */
    val cipherStore = CipherStorageFactory.create()
    /**
     * Assigned in each flow before authenticate is called, so the error lambdas, which run later,
     * always see an initialised prompt.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * Stores login credentials in the device using Biometric Manager API's so they can be used to login instantly
     * using a biometric prompt.
     * @param activity The context of the activity that is using the method and waiting to receive the result.
     * @param email
     * @param password
     */
    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, CertificateException::class, NoSuchPaddingException::class
    )
    /**
     * When strong biometrics are unavailable this returns without calling any callback; otherwise
     * the result arrives later through onSuccess, onFailure or onFatalError once the prompt
     * finishes.
     */
    fun saveCredentialsWithBiometric(
        activity: FragmentActivity, email: String, password: String, onSuccess: FatalError, onFailure: ErrorCallback,
        onFatalError: FatalError,
    ) {
        //if device supports biometric prompt.
        if (BiometricSupport.isBiometricAvailable(activity)) {
            val keyName = activity.getString(R.string.biometric_secret_key_name)
            // An invalidated key is deleted and a new one created with a single retry; an
            // exception from that retry is not caught and reaches the caller.
            val encryptionCipher = try {
                cipherStore.getEncryptCipher(keyName)
            } catch (ex: KeyPermanentlyInvalidatedException) {
                Logger.error(ex)
                // biometric data has changed
                cipherStore.deleteKey(keyName)
                // create a new biometric key to use
                cipherStore.getEncryptCipher(keyName)
            }
            //creates a new biometric prompt.
            biometricPrompt = BiometricSupport.createBiometricPrompt(activity, { authResult ->
                storeCredentials(activity, authResult, email, password, onSuccess, onFatalError)
            }, { errorCode, errorMessage -> // user taps "USE APP PASSWORD"
                biometricPrompt.cancelAuthentication()
                // Every error the prompt reports goes to onFailure, including cancellation and the
                // negative button.
                notifyError(errorCode, errorMessage, onFailure)
            }
            )
            //creates a biometric prompt info.
            promptInfo = BiometricSupport.createPromptInfo(activity)
            //initializes the authenticate process.
            biometricPrompt.authenticate(
                promptInfo, BiometricPrompt.CryptoObject(encryptionCipher)
            )
        }
    }

    /**
     * Both flows send prompt errors here, which passes code and message to onFailure unchanged.
     */
    private fun notifyError(errorCode: Int, errorMessage: String, onFailure: ErrorCallback) {
        onFailure(errorCode, errorMessage)
    }

    fun isStoredEmail(context: Context, email: String?): Boolean {
        val prefs = context.getSharedPreferences(
            BIOMETRIC_PREFS_FILE, Context.MODE_PRIVATE
        )
        val storedEmail: String? = prefs.getString(USER_EMAIL, null)
        return if (storedEmail != null && email != null) {
            storedEmail.equals(email, ignoreCase = true)
        } else {
            false
        }
    }


    /**
     * False until a save has completed, because it also needs a cipher text wrapper in the
     * preferences file.
     */
    fun isBiometricReady(context: Context): Boolean {
        return BiometricSupport.isBiometricAvailable(context) && getCipherWrapper(context) != null
    }


    /**
     * apply writes in the background; isStoredEmail reads this key back later.
     */
    private fun saveEmail(context: Context, email: String) {
        val prefs = context.getSharedPreferences(
            BIOMETRIC_PREFS_FILE, Context.MODE_PRIVATE
        )
        prefs.edit().putString(USER_EMAIL, email).apply()
    }

    /**
     * Stores user credentials info using biometric data, such as a fingerprint.
     *
     * @param context The context of the activity that is using the method and waiting to receive the result.
     * @param authResult
     */

    private fun storeCredentials(
        context: Context, authResult: BiometricPrompt.AuthenticationResult, email: String, password: String,
        onSuccess: FatalError, onFatalError: FatalError
    ) {
        // Any exception during encryption or saving is logged and reported as onFatalError; a
        // result without a cipher calls neither callback.
        try {
            val encryptionCipher = authResult.cryptoObject?.cipher
            encryptionCipher?.let {
                // authenticateStored splits this text at its first '#'.
                val textToEncrypt = "$email#$password"
                //it is used to store the user encrypted credentials, cipher text, and its IV in shared preferences.
                val encryptedWrapper = cipherStore.encryptText(textToEncrypt, encryptionCipher)
                cipherStore.saveCipherText(
                    encryptedWrapper, context, BIOMETRIC_PREFS_FILE, Context.MODE_PRIVATE, WRAPPER_KEY
                )
                // The email is written only after the cipher text is saved, so an exception while
                // saving leaves the stored email as it was.
                saveEmail(context, email)
                onSuccess()
            }
        } catch (e: Exception) {
            Logger.error(e)
            onFatalError()
        }
    }

    /**
     * Method to show biometric prompt on screen so the user can use it to login or sign up.
     * @param activity The context of the activity that is using the method
     */
    fun showBiometricLogin(
        activity: FragmentActivity, onSuccess: AuthCallback, onFailure: ErrorCallback, onFatalError: FatalError
    ) {
        // When not ready, this returns without calling any callback.
        if (isBiometricReady(activity)) {
            val wrapper = getCipherWrapper(activity) ?: return
            val biometricSecretKeyName = activity.getString(R.string.biometric_secret_key_name)
            // Decryption must use the IV saved with the cipher text; if the key was invalidated it
            // is deleted, the saved cipher text and email are cleared and onFatalError is called.
            val decryptCipher = try {
                cipherStore.getDecryptCipher(biometricSecretKeyName, wrapper.initializationVector)
            } catch (ex: KeyPermanentlyInvalidatedException) {
                Logger.error(ex)
                cipherStore.deleteKey(biometricSecretKeyName)
                clearPreferences(activity)
                onFatalError()
                return
            }
            //creates a new biometric prompt.
            biometricPrompt = BiometricSupport.createBiometricPrompt(activity, { authResult ->
                authenticateStored(activity, authResult, onSuccess, onFatalError)
            }, { errorCode, errorMessage -> // user taps "USE APP PASSWORD"
                biometricPrompt.cancelAuthentication()
                // Errors go to onFailure just as in the save flow.
                notifyError(errorCode, errorMessage, onFailure)
            })
            promptInfo = BiometricSupport.createPromptInfo(activity)
            biometricPrompt.authenticate(
                promptInfo, BiometricPrompt.CryptoObject(decryptCipher)
            )
        }
    }

    /**
     * Method authenticate a biometric user credentials to login or sign up.
     * @param context The context of the activity that is using the method and waiting to receive the result.
     * @param authResult The result of the successful biometric authentication.
     */
    private fun authenticateStored(
        context: Context, authResult: BiometricPrompt.AuthenticationResult, onSuccess: AuthCallback,
        onFatalError: FatalError
    ) {
        // If the wrapper or the cipher is missing, onSuccess is still called, with both values
        // null.
        try {
            var email: String? = null
            var password: String? = null
            val wrapper = getCipherWrapper(context)
            val decryptCipher = authResult.cryptoObject?.cipher
            wrapper?.let { ciphCiper ->
                decryptCipher?.let { decipher ->
                    //decrypts the cipher text, using the decrypt cipher and the wrapper.
                    val credentials = cipherStore.decryptText(ciphCiper.cipherText, decipher)
                    // #is required,because in case if password contains occurrence of token it splits in incorrect data
                    val indexOfToken = credentials.indexOfFirst { it.toString() == "#" }
                    email = credentials.substring(0, indexOfToken)
                    val passwordIndex = credentials.indexOfFirst { it.toString() == "#" } + 1
                    password = credentials.substring(passwordIndex, credentials.length)
                }
            }
            onSuccess(email, password)
        } catch (ex: Exception) {
            Logger.error(ex)
            onFatalError()
        }
    }

    /**
     * Retrieves the stored sensitive data from a key-value pair of shared preferences.
     */
    private fun getCipherWrapper(context: Context): CipherTextWrapper? {
        // Mode 0 is the value of Context.MODE_PRIVATE, the mode used when the wrapper was saved.
        return cipherStore.loadCipherText(context, BIOMETRIC_PREFS_FILE, 0, WRAPPER_KEY)
    }

    /**
     * Passes the same preferences file, which holds both the wrapper and the email, to
     * cipherStore.
     */
    internal fun clearPreferences(context: Context) {
        cipherStore.clearPreferences(context, BIOMETRIC_PREFS_FILE, 0)
    }

    /**
     * The wrapper and the email share one preferences file, under these two keys.
     */
    companion object {
        const val BIOMETRIC_PREFS_FILE = "biometric_prefs"
        const val USER_EMAIL = "key_user_email"
        const val WRAPPER_KEY = "cipher_text_wrapper"
    }
}
