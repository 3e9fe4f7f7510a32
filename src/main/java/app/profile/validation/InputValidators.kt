/*
 * Checks the email and password fields of profile forms, writes error or valid messages into
 * Material TextInputLayouts, and returns whether the input passed. Each check builds an error
 * string in which an empty string means valid. It shows that string only when its show flag is set
 * and returns true exactly when the string is empty. getEmailError holds the shared rule that an
 * email must be filled and well formed. The other checks compare the input with the current email
 * or with a confirmation field.
 */
package app.profile.validation

import android.content.Context
import app.checkout.flow.AppUtils
import app.res.DrawableIds
import app.res.StringIds
import app.ticket.util.EmailValidator
import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.ContextCompat as ColorResolver

class InputValidators {

    companion object {

        fun validateEmailChange(
            context: Context,
            textLayout: TextInputLayout?,
            email: String?,
            currentEmail: String?,
            showError: Boolean
        ): Boolean {
            val emailError = if (currentEmail == email) {
                context.getString(StringIds.common_alert_mail_in_use)
            } else {
                getEmailError(context, email)
            }

            // The error and icon mode are set only when showError is set and there is an error;
            // the valid message and check icon are set only when there is no error. Either way,
            // the return value depends on emailError alone.
            if (showError && emailError != "") {
                AppUtils.showInputError(context, textLayout, emailError)
                textLayout?.setEndIconMode(2)
            } else if (emailError == "") {
                AppUtils.showValidMessage(context, textLayout, context.getString(StringIds.mailupdate_valid_email))
                textLayout?.endIconDrawable = ColorResolver.getDrawable(context, DrawableIds.ic_checkbox_valid)
            }

            return emailError == ""
        }

        fun validateEmail(
            context: Context,
            inputEmail: TextInputLayout?,
            email: String?,
            showError: Boolean
        ): Boolean {
            val emailError = getEmailError(context, email)
            // The error, which may be empty, is written only when asked for; the result does not
            // depend on showError.
            if (showError) {
                AppUtils.setLayoutError(inputEmail, emailError)
            }
            return emailError == ""
        }

        fun validateEmailConfirmation(
            context: Context,
            textLayout: TextInputLayout,
            s: String,
            s2: String,
            currentEmail: String?,
            showError: Boolean
        ): Boolean {
            var emailConfirmError = ""
            // Messages are written only inside this branch; with showError false the error is
            // still set, so the result does not depend on showError.
            if (showError) {
                if (s != s2 || !EmailValidator.isNotBlank(s) ||
                    !EmailValidator.isNotBlank(s2)
                ) {
                    emailConfirmError = context.getString(StringIds.mailupdate_nonidentical_email)
                    AppUtils.showInputError(context, textLayout, emailConfirmError)
                    textLayout.setEndIconMode(2)
                } else if (currentEmail == s2) {
                    emailConfirmError = context.getString(StringIds.common_alert_mail_in_use)
                    AppUtils.showInputError(context, textLayout, emailConfirmError)
                    textLayout.setEndIconMode(2)
                } else {
                    AppUtils.showValidMessage(context, textLayout, context.getString(StringIds.mailupdate_confirm_email))
                    textLayout.endIconDrawable =
                        ColorResolver.getDrawable(context, DrawableIds.ic_checkbox_valid)
                }
            } else if (s != s2 || !EmailValidator.isNotBlank(s) || !EmailValidator.isNotBlank(s2)) {
                emailConfirmError = context.getString(StringIds.mailupdate_nonidentical_email)
            } else if (currentEmail == s2) {
                emailConfirmError = context.getString(StringIds.common_alert_mail_in_use)
            }

            return emailConfirmError == ""
        }

        private fun getEmailError(context: Context, email: String?): String {
            return when {
                // Both cases use the same message, so the user sees no difference between an empty
                // address and a malformed one.
                !EmailValidator.isNotBlank(email) -> context.getString(StringIds.common_alert_email_check)
                !EmailValidator.isValidEmail(email) -> context.getString(StringIds.common_alert_email_check)
                else -> ""
            }
        }

        fun validatePassword(
            context: Context,
            passwordTextLayout: TextInputLayout?,
            password: String,
            showPasswordError: Boolean
        ): Boolean {
            // This tests only whether the password is filled, not its strength as
            // validatePasswordAndConfirmation does.
            val passwordError = if (!EmailValidator.isNotBlank(password)) {
                context.getString(StringIds.text_empty_current_password)
            } else {
                ""
            }

            if (showPasswordError) {
                AppUtils.setLayoutError(passwordTextLayout, passwordError)
            }
            return (passwordError == "") && ("" == "")
        }

        fun validatePasswordAndConfirmation(
            context: Context,
            passwordTextLayout: TextInputLayout?,
            password: String,
            confirmationTextLayout: TextInputLayout?,
            confirmation: String,
            showPasswordError: Boolean,
            showConfirmationError: Boolean
        ): Boolean {
            var newPasswordError = ""
            var passwordConfirmationError = ""

            // The when stops at the first failing case, so a weak password leaves the confirmation
            // error empty. For example, a weak password with a mismatched confirmation shows only
            // the weak-password error. The confirmation is judged only once isValidPassword
            // passes.
            when {
                !EmailValidator.isStrongPassword(password) -> {
                    newPasswordError = context.getString(StringIds.common_alert_pw_weak)
                }
                !EmailValidator.isNotBlank(confirmation) || (password != confirmation) -> {
                    passwordConfirmationError = context.getString(StringIds.common_alert_pw_match)
                }
            }

            if (showPasswordError) {
                AppUtils.setLayoutError(passwordTextLayout, newPasswordError)
            }
            if (showConfirmationError) {
                AppUtils.setLayoutError(confirmationTextLayout, passwordConfirmationError)
            }

            return (newPasswordError == "") && (passwordConfirmationError == "")
        }

        fun validatePasswordConfirmation(
            context: Context,
            password: String,
            confirmationTextLayout: TextInputLayout?,
            passwordConfirm: String,
            showError: Boolean
        ): Boolean {
            // This tests only equality, so two empty strings count as a match, unlike
            // validatePasswordAndConfirmation, which also requires a filled confirmation.
            val passwordConfirmationError = if (password != passwordConfirm) {
                context.getString(StringIds.common_alert_pw_match)
            } else {
                ""
            }

            if (showError) {
                AppUtils.setLayoutError(confirmationTextLayout, passwordConfirmationError)
            }
            return passwordConfirmationError == ""
        }

    }
}
