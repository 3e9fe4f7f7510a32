/*
 * Checks login input and returns a localized error message, or null when the input is valid.
 * validateCredentials combines both checks into a single Boolean.
 */
package login

import android.content.Context
import fr.catp.torrolix.vitalis.R
import app.ticket.util.EmailValidator

object LoginValidator {

    fun validateEmail(context: Context, email: String?): String? {
        // Format and domain failures return the same message, so callers cannot tell them apart.
        if (!EmailValidator.isValidEmail(email)) {
            return context.getString(R.string.common_alert_email_check)
        }

        if (!EmailValidator.isDomainValid(email)) {
            return context.getString(R.string.common_alert_email_check)
        }

        return null
    }

    fun validateCredentials(context: Context, email: String?, password: String?)
            : Boolean {

        val emailError = validateEmail(context, email)
        val passwordError = validatePassword(context, password)

        return emailError == null && passwordError == null
    }

    fun validatePassword(context: Context, password: String?): String? {
        // Only null or empty is rejected; there is no length or content rule.
        if (password.isNullOrEmpty()) {
            return context.getString(R.string.text_empty_current_password)
        }

        return null
    }
}
