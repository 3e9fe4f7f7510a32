/*
 * Keeps the last phone verification (its id and the code entered) in private preferences, so a
 * phone session can be re-authenticated later.
 */
package app.phone

import android.content.Context

object PhonePrefs {
    private const val FILE = "phone_verification"
    private const val KEY_ID = "verification_id"
    private const val KEY_CODE = "verification_code"

    private fun prefs(context: Context) = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun saveVerificationId(context: Context, verificationId: String?) {
        prefs(context).edit().putString(KEY_ID, verificationId).apply()
    }

    fun saveVerificationCode(context: Context, code: String?) {
        prefs(context).edit().putString(KEY_CODE, code).apply()
    }

    fun getVerificationId(context: Context): String? = prefs(context).getString(KEY_ID, null)

    fun getVerificationCode(context: Context): String? = prefs(context).getString(KEY_CODE, null)
}
