/*
 * Facebook sign-in through the SDK's login button: the button's result comes back through
 * handleActivityResult and is handed to the callback as a LoginWrapper holding the Firebase
 * credential of the Facebook access token.
 */
package facebooklogin

import android.content.Intent
import app.login.LoginWrapper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.firebase.auth.FacebookAuthProvider
import fr.torrolix.ticket.common.model.User

class FacebookLoginManager {

    interface Callback {
        fun onCancel()
        fun onSuccess(accessToken: LoginWrapper)
        fun onError(throwable: FacebookException)
    }

    private val callbackManager = CallbackManager.Factory.create()

    fun login(button: LoginButton, callback: Callback) {
        button.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                callback.onSuccess(object : LoginWrapper {
                    override val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
                    override val id: User? = null
                })
            }

            override fun onCancel() = callback.onCancel()

            override fun onError(error: FacebookException) = callback.onError(error)
        })
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
