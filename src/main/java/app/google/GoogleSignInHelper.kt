/*
 * The app's Google sign-in helper. Google Sign-In itself is not part of this build (no served
 * library): this is a plain stand-in that holds the web client id and the last Google token, and
 * answers that no Google account can sign in silently.
 */
package app.google

import android.content.Context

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
}
