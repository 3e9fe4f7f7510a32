/*
 * Helpers around androidx.biometric for the biometric auth class: checking whether strong
 * biometrics can be used, building prompts and their info, and offering a dialog that opens the
 * enrollment settings. Every check, prompt and enrollment intent asks for BIOMETRIC_STRONG, so the
 * prompts match keys that need a CryptoObject. createBiometricPrompt turns the library callbacks
 * into the two lambdas the caller passes in. showDialogFromResources resolves strings, shows a
 * dialog and, on confirmation, starts the settings screen chosen by getEnrollIntent.
 */
package biometric

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import fr.catp.torrolix.vitalis.R
import logging.Logger

object BiometricSupport {

    /**
     * Checks whether an action can be handled on the device.
     * @param context The context of the activity that is using the method and waiting to receive the result.
     * @param action String value that is to be checked.
     * @return Boolean
     */
    private fun canHandleAction(context: Context, action: String): Boolean {
        // MATCH_DEFAULT_ONLY counts only activities that can answer an implicit intent; true when
        // at least one exists.
        return !context.packageManager.queryIntentActivities(
            Intent(action),
            PackageManager.MATCH_DEFAULT_ONLY
        ).isEmpty()
    }

    /**
     * Creates a biometric prompt, using the constructor of the class, that is used to manage biometric authentication.
     * @param activity The context of the activity that is using the method and waiting to receive the result.
     * @param processSuccess Called with the result when the biometric authentication succeeds.
     * @param processError Called with the error code and message when the biometric authentication ends with an error.
     *
     * @return BiometricPrompt
     */
    fun createBiometricPrompt(
        activity: FragmentActivity,
        processSuccess: ((BiometricPrompt.AuthenticationResult) -> Unit),
        processError: ((errorCode: Int, errorString: String) -> Unit),
    ): BiometricPrompt {
        // Callbacks run on the main thread, so callers may touch the UI directly.
        val executor = ContextCompat.getMainExecutor(activity)

        val callback = object : BiometricPrompt.AuthenticationCallback() {
            // An error ends the prompt; the message is converted to a String before being handed
            // to processError.
            override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errCode, errString)
                Logger.debug("errCode is $errCode and errString is: $errString")
                processError(errCode, errString.toString())
            }

            // A rejected biometric is only logged; the prompt stays open for another try and no
            // caller lambda runs.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Logger.debug("User biometric rejected.")
            }

            // The result carries the CryptoObject given to authenticate, now unlocked for use.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                Logger.debug("Authentication was successful")
                processSuccess(result)
            }
        }

        return BiometricPrompt(activity, executor, callback)
    }

    /**
     * Creates a biometric prompt information dialog box that display the title when the user uses biometric authentication.
     * @param context The context of the activity that is using the method.
     * @return BiometricPrompt.PromptInfo
     */
    fun createPromptInfo(context: Context): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
        with(builder) {
            setTitle(context.getString(R.string.biometric_prompt_info_title))
            setDescription(context.getString(R.string.biometric_prompt_info_description))
            // A negative button is required when device credentials are not allowed, and its tap
            // is reported through onAuthenticationError.
            setNegativeButtonText(context.getString(R.string.biometric_prompt_info_use_app_password))

            // Limiting the prompt to strong biometrics allows it to be used with a CryptoObject.
            setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        return builder.build()
    }

    /**
     * Picks the most specific enrollment screen the device can open: from API 30 (R) the biometric
     * enroll screen requesting strong biometrics, from API 28 (P) fingerprint enrollment,
     * otherwise general settings. On API 29 the first branch fails its version check, so
     * fingerprint enrollment is used if some activity handles it.
     */
    private fun getEnrollIntent(context: Context): Intent = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && canHandleAction(
            context,
            Settings.ACTION_BIOMETRIC_ENROLL
        ) -> Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
            putExtra(
                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BIOMETRIC_STRONG
            )
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && canHandleAction(
            context,
            Settings.ACTION_FINGERPRINT_ENROLL
        ) -> Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        else -> Intent(Settings.ACTION_SETTINGS)
    }

    /**
     * Checks whether the user can authenticate with biometrics.
     * @param context The context of the activity that is using the method and waiting to receive the result.
     * @return Boolean
     */
    fun isBiometricAvailable(context: Context): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) false
        else BiometricManager.from(context).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * True only when no biometric is enrolled or the status is unknown; other states, such as
     * missing hardware, and every device below API 23 give false.
     */
    fun isBiometricUnusable(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) false
        else when (BiometricManager.from(context).canAuthenticate(BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED, BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> true
            else -> false
        }
    }

    fun showDialog(
        context: Context, title: String, message: String, yesText: String, noText: String,
        yesAction: () -> Unit
    ): Unit = with(AlertDialog.Builder(context)) {
        setTitle(title)
        setMessage(message)
        // Cancelable, so back or an outside tap closes the dialog without running yesAction.
        setCancelable(true)
        setPositiveButton(yesText) { _, _ ->
            yesAction.invoke()
        }
        // The negative button only closes the dialog.
        setNegativeButton(noText) { _, _ ->  }
        show()
    }

    /**
     * The positive button opens the enrollment screen; the outcome comes back to the activity's
     * activity-result handler with this request code.
     */
    fun showDialogFromResources(activity: FragmentActivity, @StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes yesTextRes: Int, @StringRes noTextRes: Int) {
        val title = activity.getString(titleRes)
        val message = activity.getString(messageRes)
        val yesText = activity.getString(yesTextRes)
        val noText = activity.getString(noTextRes)
        showDialog(activity, title, message, yesText, noText) {
            val intent = getEnrollIntent(activity)
            activity.startActivityForResult(intent, 335)
        }
    }

}
