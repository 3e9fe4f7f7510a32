/*
 * Defines the authentication side built on Firebase Authentication: email and password sign-in and
 * sign-up, sign-in with an external AuthCredential, anonymous sign-in, account linking, password
 * recovery and updates to email, password and phone number. Calls that contact Firebase or the
 * server return l_2 wrappers. State queries answer synchronously: getLoginProvider, getCacheToken,
 * isAnonymous, isConnected, shouldRefreshToken, the two linked-account checks and getCurrentUser.
 * getCurrentUser hands out the Firebase SDK's own FirebaseUser, and other signatures take
 * AuthCredential and PhoneAuthCredential, so callers of this contract depend on Firebase types as
 * well as on the service models.
 */
package fr.torrolix.ticket.service.apiclient

import androidx.annotation.Keep
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import app.auth.LoginProvider
import fr.torrolix.ticket.service.model.UserConnectionInfo
import io.reactivex.Single as l_2

@Keep
interface TorrolixPassAuthInterface {
    /**
     * Relogs FireBase
     * @param email email to login
     * @param pwd user password
     */
    fun loginFirebase(email: String, pwd: String): l_2<String>

    /**
     * Sign in FireBase with external providers (Oauth)
     * @param credential credential to use for login
     * @return user connection info
     */
    fun loginFirebase(credential: AuthCredential): l_2<UserConnectionInfo>

    /**
     * Signin for anonymous user
     * @return token
     */
    fun signInAnonymously(): l_2<String>

    /**
     * Sign up FireBase
     * @param email email to login
     * @param pwd email password
     */
    fun signUpFirebase(email: String, pwd: String): l_2<String>

    /**
     * Link  email/password FireBase account
     * @param email email to login
     * @param password email password
     */
    fun linkPasswordFirebase(email: String, password: String): l_2<Boolean>

    /**
     * Recovers the FireBase
     * @param email email to recover
     */
    fun forgetPasswordFirebase(email: String): l_2<Boolean>

    /**
     * Updates the email FireBase
     * @param newEmail new email
     * @param password password to update email
     */
    fun updateEmailFirebase(newEmail: String, password: String? = null): l_2<Boolean>

    /**
     * Link password credential to email account. This can be use to remove phone number account
     * @param email email to link
     * @param pwd current password for account
     */
    fun linkWithCredentials(email: String, pwd: String): l_2<String>

    /**
     * Updates password FireBase
     * @param email email
     * @param newPassword new password
     * @param currentPassword password to update email
     */
    fun updatePasswordFirebase(
        email: String?,
        currentPassword: String?,
        newPassword: String?
    ): l_2<Boolean>

    /**
     * Updates phone FireBase
     * @param phoneAuthCredential Phone authentication credential
     * @param password current password
     */
    fun updatePhoneNumberFirebase(
        phoneAuthCredential: PhoneAuthCredential,
        password: String?
    ): l_2<Boolean>

    /**
     * Callback function to handle updated tokens and store.
     *
     * @return a token associated with the current Firebase user.
     */
    fun forceRetrieveToken(): l_2<String>

    /**
     * Check if password is correct (Firebase)
     * @param login login
     * @param currentPassword password to check
     */
    fun checkCurrentPassword(login: String?, currentPassword: String?): l_2<Boolean>

    /**
     * Sign out
     */
    fun signOut(): l_2<Boolean>

    /**
     * Retrieves the last login provider
     * @return [LoginProvider] for the last chosen login
     */
    fun getLoginProvider(): LoginProvider

    /**
     * Returns the cache token
     */
    fun getCacheToken(): String?

    /**
     * Checks if current user is anonymous
     */
    fun isAnonymous(): Boolean

    /**
     * Checks if current user is connected
     */
    fun isConnected(): Boolean

    /**
     * Checks if current state requires token refresh
     */
    fun shouldRefreshToken(): Boolean

    /**
     * Detects email account is linked
     */
    fun isEmailAccountLinked(): Boolean

    /**
     * Detects phone account is linked
     */
    fun isPhoneAccountLinked(): Boolean

    /**
     * gets the current firebase user
     */
    fun getCurrentUser(): FirebaseUser?

    /** Whether the signed-in auth account carries this e-mail address. */
    fun refreshEmailVerification(email: String): l_2<Boolean>
}
