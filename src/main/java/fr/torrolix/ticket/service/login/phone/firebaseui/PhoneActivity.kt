/*
 * Stand-in for the FirebaseUI phone verification screen (phone sign-in is not rebuilt): it asks
 * nothing and closes at once as cancelled. Its result extras name the number, the token of the
 * verified session and whether the account is new.
 */
package fr.torrolix.ticket.service.login.phone.firebaseui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import phoneauth.PhoneAuthMode

class PhoneActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_MODE = "phone.mode"
        const val EXTRA_PHONE_NUMBER = "phone.number"
        const val EXTRA_TOKEN = "phone.token"
        const val EXTRA_NEW_USER = "phone.new_user"

        fun createIntent(context: Context, mode: PhoneAuthMode): Intent =
            Intent(context, PhoneActivity::class.java).putExtra(EXTRA_MODE, mode.name)
    }
}
