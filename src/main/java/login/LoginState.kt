/*
 * Sealed set of login states, from Idle through the login routes (social, provider, email,
 * credentials, user) to Success, Cancelled or phone verification. Each state carries only the data
 * that step needs.
 */
package login

import android.content.Context
import fr.torrolix.ticket.common.model.User
import app.login.LoginWrapper as ProviderLoginWrapper
import app.login.LoginWrapper as SocialLoginWrapper

sealed class LoginState {

    object Idle : LoginState()

    class SocialLogin(val loginWrapper: SocialLoginWrapper) : LoginState()

    class ProviderLogin(val loginWrapper: ProviderLoginWrapper) : LoginState()

    class EmailLogin(
        val context: Context,
        val email: String?,
        val password: String?,
        val isBiometry: Boolean
    ) : LoginState()

    class CredentialsLogin(val email: String?, val password: String?) : LoginState()

    class UserLogin(val user: User) : LoginState()

    class Success(val user: User) : LoginState()

    object Cancelled : LoginState()

    class ReactivateAccount(val user: User) : LoginState()

    object GuestLogin : LoginState()

    /**
     * Carries the token, whether the user is new, and the phone number to verify.
     */
    class PhoneVerification(
        val token: String,
        val isNewUser: Boolean,
        val phoneNumber: String
    ) : LoginState()
}
