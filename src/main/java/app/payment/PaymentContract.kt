/*
 * Launches PaymentActivity with a payment URL and turns what it returns into a PaymentResult.
 */
package app.payment

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import fr.torrolix.grandlac.ui.payment.PaymentActivity

class PaymentContract : ActivityResultContract<String, PaymentResult>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, PaymentActivity::class.java).apply {
            putExtra(KEY_PAYMENT_URL, input)
        }
    }

    /**
     * The result is never null. Success depends only on RESULT_OK, and any error extra is copied
     * regardless, so a successful result can still carry an error message.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PaymentResult {
        return PaymentResult().apply {
            if (intent?.hasExtra("error") == true) {
                errorMessage = intent.getStringExtra("error")
            }
            success = resultCode == AppCompatActivity.RESULT_OK
        }
    }

    companion object {
        /**
         * Extra key under which createIntent stores the payment URL.
         */
        const val KEY_PAYMENT_URL = "KEY_PAYMENT_URL"
    }
}
