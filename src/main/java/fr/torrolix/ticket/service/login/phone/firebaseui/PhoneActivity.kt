/*
 * Stand-in for the FirebaseUI phone verification screen (firebase-ui-auth is not served): a plain
 * screen with the number (the one the app passes, or typed), a button that has the sign-in service
 * send a code to it, a field for that code and a button that checks it. In the sign-in flow it signs
 * in with the verified number; in the update flow it gives the signed-in account that number. It
 * then keeps the verification (PhonePrefs) and answers RESULT_OK with the number, the token of the
 * verified session (sign-in only) and whether the account is new. A wrong code is shown on the code
 * field; Cancel or back answers RESULT_CANCELED.
 */
package fr.torrolix.ticket.service.login.phone.firebaseui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.api.TorrolixPassAuthManager
import app.phone.PhonePrefs
import app.ticket5.FirebaseErrorMapper
import app.ticket5.FirebaseHelper
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import fr.catp.torrolix.vitalis.R
import fr.torrolix.ticket.service.model.UserConnectionInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import phoneauth.PhoneAuthMode
import java.util.concurrent.TimeUnit

class PhoneActivity : Activity() {
    lateinit var numberInput: EditText
    lateinit var codeInput: EditText
    lateinit var sendButton: Button
    lateinit var verifyButton: Button
    var verificationId: String? = null
        private set
    private var sentTo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        verificationId = savedInstanceState?.getString(STATE_VERIFICATION_ID)
        sentTo = savedInstanceState?.getString(STATE_SENT_TO)
        numberInput = EditText(this).apply { hint = "Phone number"; inputType = InputType.TYPE_CLASS_PHONE; setText(intent.getStringExtra(EXTRA_PHONE_NUMBER)) }
        sendButton = Button(this).apply { text = "Send code"; setOnClickListener { sendCode() } }
        codeInput = EditText(this).apply { hint = "Code"; inputType = InputType.TYPE_CLASS_NUMBER }
        verifyButton = Button(this).apply { text = "Verify"; setOnClickListener { verify() } }
        val cancel = Button(this).apply { setText(R.string.cancel); setOnClickListener { finish() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(numberInput, sendButton, codeInput, verifyButton, cancel).forEach { addView(it) }
        })
        setResult(RESULT_CANCELED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_VERIFICATION_ID, verificationId)
        outState.putString(STATE_SENT_TO, sentTo)
    }

    private fun sendCode() {
        val number = numberInput.text.toString().trim()
        PhoneAuthProvider.getInstance(FirebaseHelper.firebaseAuth).verifyPhoneNumber(number, 60, TimeUnit.SECONDS, this,
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                    this@PhoneActivity.verificationId = verificationId
                    sentTo = number
                }

                override fun onVerificationCompleted(credential: PhoneAuthCredential) {}

                override fun onVerificationFailed(e: FirebaseException) {
                    numberInput.error = FirebaseErrorMapper.getErrorMessage(this@PhoneActivity, e)
                }
            })
    }

    private fun verify() {
        val id = verificationId ?: return
        val code = codeInput.text.toString().trim()
        val credential = PhoneAuthProvider.getCredential(id, code)
        if (intent.getStringExtra(EXTRA_MODE) == PhoneAuthMode.UPDATE.name) {
            TorrolixPassAuthManager.service.getCurrentUser()!!.updatePhoneNumber(credential)
                .addOnSuccessListener(this) { verified(id, code, null) }
                .addOnFailureListener(this) { refused(it) }
        } else {
            TorrolixPassAuthManager.service.loginFirebase(credential)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ verified(id, code, it) }, { refused(it) })
        }
    }

    private fun verified(id: String, code: String, connection: UserConnectionInfo?) {
        PhonePrefs.saveVerificationId(this, id)
        PhonePrefs.saveVerificationCode(this, code)
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PHONE_NUMBER, sentTo).putExtra(EXTRA_TOKEN, connection?.token)
            .putExtra(EXTRA_NEW_USER, connection?.isNewUser ?: false))
        finish()
    }

    private fun refused(e: Throwable) {
        codeInput.error = if (e is FirebaseException) FirebaseErrorMapper.getErrorMessage(this, e) else e.message
    }

    companion object {
        const val EXTRA_MODE = "phone.mode"
        const val EXTRA_PHONE_NUMBER = "phone.number"
        const val EXTRA_TOKEN = "phone.token"
        const val EXTRA_NEW_USER = "phone.new_user"
        private const val STATE_VERIFICATION_ID = "phone.state.verification_id"
        private const val STATE_SENT_TO = "phone.state.sent_to"

        fun createIntent(context: Context, mode: PhoneAuthMode): Intent =
            Intent(context, PhoneActivity::class.java).putExtra(EXTRA_MODE, mode.name)
    }
}
