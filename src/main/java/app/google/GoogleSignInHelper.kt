/*
 * The app's Google sign-in helper. Google Sign-In itself is not part of this build (no served
 * library): this is a plain stand-in that holds the web client id and the last Google token, and
 * answers that no Google account can sign in silently.
 */
package app.google

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.login.LoginWrapper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.GoogleAuthProvider
import fr.torrolix.ticket.common.model.User

object GoogleSignInHelper {
    private var webClientId: String? = null
    private var token: String? = null

    interface GoogleLoginCallback {
        fun onSuccess(result: GoogleLoginResult)
        fun onError(error: Throwable)
    }

    fun initialize(context: Context, clientId: String) {
        webClientId = clientId
    }

    fun getToken(context: Context): String? = token

    fun isTokenExpired(context: Context): Boolean = token == null

    fun silentLogin(callback: GoogleLoginCallback) {
        val current = token
        if (current == null) callback.onError(IllegalStateException("No Google account signed in"))
        else callback.onSuccess(GoogleLoginResult(current))
    }

    fun signOut() {
        token = null
    }

    /** Told the outcome of a sign-in started by a screen. */
    interface Callback {
        fun onSuccess(accountWrapper: LoginWrapper)
        fun onError(throwable: ApiException)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Google sign-in is not rebuilt: with no Google account on the device, a sign-in is reported as required. */
    fun startSignIn(fragment: Fragment, requestCode: Int) {
        callback?.onError(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
    }

    /** Reads the ID token from a sign-in result and hands its Firebase credential to the callback. */
    fun handleResult(data: Intent?) {
        val idToken = data?.getStringExtra(EXTRA_ID_TOKEN)
        if (idToken == null) {
            callback?.onError(ApiException(Status(CommonStatusCodes.ERROR)))
            return
        }
        token = idToken
        callback?.onSuccess(object : LoginWrapper {
            override val credential = GoogleAuthProvider.getCredential(idToken, null)
            override val id: User? = null
        })
    }

    const val EXTRA_ID_TOKEN = "google.id_token"
}
