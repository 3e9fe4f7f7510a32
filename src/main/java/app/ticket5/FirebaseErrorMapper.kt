/*
 * Turns a FirebaseException into a user-facing string. Auth errors are reduced to a
 * FirebaseAuthError and then to a small local code, and the exception's subclass together with
 * that code picks a string resource. Anything unmapped falls back to the exception's own message
 * or a generic error string.
 */
package app.ticket5


import fr.catp.torrolix.vitalis.R
import android.annotation.SuppressLint
import android.content.Context
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWebException
import com.firebase.ui.auth.util.FirebaseAuthError

object FirebaseErrorMapper {
  @SuppressLint("RestrictedApi")
  fun getErrorMessage(context: Context, firebaseException: FirebaseException): String {
    var messageId = 0
    if (firebaseException is FirebaseAuthException) {
      val firebaseAuthException = firebaseException as FirebaseAuthException
      val error = FirebaseAuthError.fromException(firebaseAuthException)
      val isUserCollisionException = firebaseException is FirebaseAuthUserCollisionException
      // The code stays -1 when fromException returns null and becomes 0 for unlisted errors;
      // neither matches a branch below.
      var code = -1
      if (error != null) {
        code = when (error) {
          FirebaseAuthError.ERROR_EMAIL_ALREADY_IN_USE -> 1
          FirebaseAuthError.ERROR_CREDENTIAL_ALREADY_IN_USE -> 2
          FirebaseAuthError.ERROR_WRONG_PASSWORD -> 3
          FirebaseAuthError.ERROR_INVALID_EMAIL -> 4
          FirebaseAuthError.ERROR_INVALID_PHONE_NUMBER -> 5
          FirebaseAuthError.ERROR_INVALID_VERIFICATION_CODE -> 6
          else -> 0
        }
      }
      // Only the first matching subclass counts. A collision exception with a code other than 1 or
      // 2 keeps messageId 0.
      if (isUserCollisionException) {
        if (code != 1) {
          if (code == 2) {
            messageId = R.string.common_alert_phone_in_use
          }
        } else {
          messageId = R.string.common_alert_mail_in_use
        }
      } else if (firebaseException is FirebaseAuthInvalidUserException) {
        messageId = R.string.common_error__mail_not_existing
      } else if (firebaseException is FirebaseAuthInvalidCredentialsException) {
        // Codes 3 and 4, wrong password and invalid email, share one login error text.
        if (code != 3 && code != 4) {
          if (code != 5) {
            if (code == 6) {
              messageId = R.string.common_error_phone_verification_code_invalid
            }
          } else {
            messageId = R.string.common_error_phone_number_invalid
          }
        } else {
          messageId = R.string.common_alert_login_error
        }
      } else if (firebaseException is FirebaseAuthWebException) {
        messageId = R.string.common_alert_message_network_error
      }
    } else if (firebaseException is FirebaseNetworkException) {
      messageId = R.string.common_alert_message_network_error
    }
    // For example, a plain FirebaseException whose message is null returns common_alert_error.
    return if (messageId != 0) {
      context.getString(messageId)
    } else {
      firebaseException.message ?: context.getString(R.string.common_alert_error)
    }
  }
}
