/*
 * Reads the result of the phone verification screen (PhoneActivity) for the screen that opened
 * it: the entered number, then, once verified, the token of the verified session.
 */
package app.phonelogin

import android.app.Activity
import android.content.Intent
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneActivity

class PhoneLoginManager(private val listener: Listener) {

    interface Listener {
        fun onCodeSent(phoneNumber: String)
        fun onPhoneVerified(visitorToken: String, isNewUser: Boolean, phoneNumber: String)
    }

    fun handleResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        val phoneNumber = data.getStringExtra(PhoneActivity.EXTRA_PHONE_NUMBER) ?: return
        listener.onCodeSent(phoneNumber)
        val token = data.getStringExtra(PhoneActivity.EXTRA_TOKEN) ?: return
        listener.onPhoneVerified(token, data.getBooleanExtra(PhoneActivity.EXTRA_NEW_USER, false), phoneNumber)
    }
}
