/*
 * Validates payment form fields and can show the result on the given input layout. Each check
 * builds an error message that is empty when the input passes, optionally pushes it to the layout,
 * and returns true exactly when that message is empty.
 */
package app.payment

import android.content.Context
import app.checkout.flow.AppUtils
import app.res.StringIds
import app.ticket.util.EmailValidator
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

/**
 * Easy access to the simple payment validation methods.
 */
class PaymentValidator {

    /**
     * The simple payment validation methods.
     * Only validate if empty or if is or isn't in a certain format.
     */
    companion object Validator {

        fun validateMandatory(context: Context, textLayout: TextInputLayout?, value: String?, showError: Boolean): Boolean {
            // Input rejected by EmailValidator.isNotBlank gets the mandatory-field message, and
            // anything it accepts passes.
            val message = if (!EmailValidator.isNotBlank(value)) {
                context.getString(StringIds.common_alert_mandatory)
            } else {
                ""
            }

            // The layout is updated on success too, with the empty message.
            if (showError) {
                AppUtils.setLayoutError(textLayout, message)
            }

            return message == ""
        }

        fun validateIban(context: Context, textLayout: TextInputLayout?, iban: String?, showError: Boolean): Boolean {
            // The mandatory check runs first, so its message wins over the format message.
            val message = if (!EmailValidator.isNotBlank(iban)) {
                context.getString(StringIds.common_alert_mandatory)
            } else if (!Pattern.compile("\\w{2}[\\d]{2}[\\w\\d]{4}[\\d]{7}([\\w\\d]?){0,16}").matcher(iban).matches()) {
                context.getString(StringIds.common_error_payement_3x)
            } else {
                ""
            }

            if (showError) {
                AppUtils.setLayoutError(textLayout, message)
            }

            return message == ""
        }

        fun validateBic(context: Context, textLayout: TextInputLayout?, bic: String?, showError: Boolean): Boolean {
            val message = if (!EmailValidator.isNotBlank(bic)) {
                context.getString(StringIds.common_alert_mandatory)
            } else if (!Pattern.compile("\\w{6}[\\d\\w]{2}([\\d\\w]{3})?").matcher(bic).matches()) {
                context.getString(StringIds.common_error_payement_3x)
            } else {
                ""
            }

            if (showError) {
                AppUtils.setLayoutError(textLayout, message)
            }
            return message == ""
        }
    }
}
