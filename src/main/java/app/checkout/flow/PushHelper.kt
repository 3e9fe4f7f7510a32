/*
 * Registers the device's Firebase messaging token with a push service and keeps the subscription
 * state in one private SharedPreferences file. fetchAndRegisterToken passes the asynchronously
 * fetched token into registerNewToken. That method compares the token and the signed-in user's
 * email with the saved ones. Only on a change, or while alerts are not selected, it sends app,
 * device, registration, location and token JSON strings through PushClient. SubscribeCallback then
 * writes the selected flag, the first-token flag and the email back to the same preferences, so a
 * repeat call with the same token and email completes at once.
 */
package app.checkout.flow

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import app.api.AccountApi
import app.res.App
import app.util.toHexString
import fr.catp.torrolix.vitalis.R
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger
import misc.SubscriptionResult
import push.PushClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object PushHelper {
    private const val prefsName = "AlerteSharedPreferenceHelper"
    /**
     * Every key except the fixed mail key ends with the app_name string, so builds with different
     * names keep separate values in the same file.
     */
    private val selectionKey = "keyPrefsAlerteSelectionTCAT" + App.getContext().getString(R.string.app_name)

    private val shouldSubscribeKey = "keyPrefsAlerteSelectionShouldSubscribeTCAT" + App.getContext().getString(R.string.app_name)

    private val uidKey = "keyPrefsUIDAssociated" + App.getContext().getString(R.string.app_name)
    private val tokenKey = "keyPrefsAlerteTokenTCAT" + App.getContext().getString(R.string.app_name)

    private val tokenFirstKey = "keyPrefsAlerteTokenFirstTCAT" + App.getContext().getString(R.string.app_name)

    private const val subscribedMailKey = "user.push.subscribed.mail"

    private const val appIdKey = "appid"
    private const val appVersionKey = "appversion"
    private const val appLangKey = "applang"
    private const val latitudeKey = "latitude"
    private const val longitudeKey = "longitude"
    private const val timezoneKey = "timezone"
    private const val userTokenJsonKey = "token"

    private const val dateKey = "date"
    private const val userIdKey = "userid"
    private const val tokenJsonKey = "token"

    private const val osKey = "os"
    private const val deviceNameKey = "devicename"
    private const val osVersionKey = "osversion"
    private const val resolutionKey = "resolution"
    private const val deviceIdKey = "deviceid"
    private const val langKey = "lang"

    /**
     * The date this produces fills the date field and is also hashed into the signature, so
     * changing the pattern changes what gets signed.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE)
    private const val LOG_TAG = "PushHelper"

    private val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

    /**
     * Opened from the application context on first access and cached afterwards; callers still
     * chain with ?. because the property type is nullable.
     */
    private var sharedPreferences: SharedPreferences? = null
        get() {
            if (field == null) {
                field = App.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            }
            return field
        }

    fun selectAlerte() {
        sharedPreferences?.edit()?.putBoolean(selectionKey, true)?.apply()
    }

    fun unselectAlerte() {
        sharedPreferences?.edit()?.putBoolean(selectionKey, false)?.apply()
    }

    fun markShouldSubscribe() {
        sharedPreferences?.edit()?.putBoolean(shouldSubscribeKey, true)?.apply()
    }

    fun saveSubscribedEmail(email: String?) {
        sharedPreferences?.edit()?.putString(subscribedMailKey, email)?.apply()
    }

    /**
     * Uses the caller's context instead of the cached instance but opens the same file name, so it
     * writes to the store read everywhere else.
     */
    fun setFirstTokenFlag(aContext: Context, b: Boolean) {
        val sharedPreferences = aContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(tokenFirstKey, b)
            .apply()
    }

    fun saveToken(token: String) {
        sharedPreferences?.edit()?.putString(tokenKey, token)?.apply()
    }

    /**
     * A new value is built on every read, wrapping requestFcmToken around the emitter that value
     * supplies.
     */
    val fcmToken: io.reactivex.Maybe<String>
        get() = io.reactivex.Maybe.create<String> {
            requestFcmToken(it)
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * The token produced by fcmToken is handed to registerNewToken.
     */
    fun fetchAndRegisterToken(): io.reactivex.Maybe<SubscriptionResult> =
        fcmToken.flatMap(::registerNewToken)

    /**
     * Two completion listeners are registered in this order: the first delivers the token or an
     * error, the second then signals completion.
     */
    private fun requestFcmToken(emitter: io.reactivex.MaybeEmitter<String>) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { onTokenTaskComplete(emitter, it) }
            .addOnCompleteListener { onTokenTaskFinished(emitter, it) }
    }

    /**
     * On failure the error passed on is the cause of the task's exception, or the exception
     * itself when it has no cause.
     */
    private fun onTokenTaskComplete(emitter: io.reactivex.MaybeEmitter<String>, task: Task<String>) {
        if (task.isSuccessful) {
            emitter.onSuccess(task.result)
        } else {
            emitter.onError(task.exception?.cause ?: task.exception ?: IllegalStateException("Token task failed"))
        }
    }

    private fun onTokenTaskFinished(emitter: io.reactivex.MaybeEmitter<String>, task: Task<String>) {
        emitter.onComplete()
    }

    /**
     * Decides whether a re-subscription is needed; if so it saves the token, sends the request and
     * leaves SubscribeCallback to finish the emitter, otherwise it completes without a value.
     */
    fun registerNewToken(newToken: String): io.reactivex.MaybeSource<SubscriptionResult> =
        io.reactivex.Maybe.create<SubscriptionResult> { emitter ->
            val context = App.getInstance()
            val savedToken = this.savedToken
            Logger.w("Old Push Token is $savedToken")
            Logger.w("New Push Token is $newToken")
            val signedInUser =
                AccountApi.currentUser
            val currentEmail = signedInUser?.userMail
            val lastEmail = savedEmail
            // Comparisons are case-sensitive. Example: saved token null and new "abc" gives true;
            // saved "abc" and new "abc" gives false, leaving the email check and the alert flag to
            // decide.
            val shouldHandleNewToken = (!TextUtils.isEmpty(newToken)
                    && (TextUtils.isEmpty(savedToken) || !savedToken.equals(newToken, ignoreCase = false)))
            // True when the signed-in user has an email that differs from the one stored after the
            // last successful subscription, as after switching accounts.
            val shouldHandleEmail = (!currentEmail.isNullOrEmpty()
                    && (lastEmail.isNullOrEmpty() || !lastEmail.equals(currentEmail, ignoreCase = false)))
            // isAlerteSelected reads false until a subscription succeeds, so every call takes this
            // branch until then.
            if (shouldHandleNewToken || shouldHandleEmail || !isAlerteSelected()) {
                // l'utilisateur a switché de compte ou alors push non inscris, il faut enregistrer le nouveau token
                if (!TextUtils.isEmpty(newToken)) {
                    Logger.d("Old Push Token is $savedToken")
                    Logger.d("New Push Token is $newToken")
                    // Stored before the request, so savedToken already holds the new token even if
                    // the subscription later fails.
                    saveToken(newToken)
                    // Both the service and the returned call are nullable; when either is null
                    // nothing is enqueued and the emitter completes.
                    val subscribeCall = (PushClient.getService()?.subscribe(
                        buildAppInfoJson(context),
                        buildDeviceJson(context, newToken),
                        buildRegistrationBody(
                            newToken,
                            currentEmail
                        ),
                        buildLocationJson(),
                        buildTokenJson(newToken)
                    ))
                    // The callback gets the email read above, so the email stored on success is
                    // the one that was sent.
                    if (subscribeCall != null) {
                        subscribeCall.enqueue(SubscribeCallback(emitter, context, currentEmail))
                    } else {
                        emitter.onComplete()
                    }
                } else {
                    emitter.onComplete()
                }
            } else {
                //l'utilisateur a deja inscris ce token
                emitter.onComplete()
            }
        }

    /**
     * shouldSubscribe reads true when never written, so a fresh install subscribes; results are
     * only logged.
     */
    fun subscribeToPush() {
        if (shouldSubscribe()) {
            fetchAndRegisterToken().subscribe(object : io.reactivex.MaybeObserver<SubscriptionResult> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                override fun onSuccess(t: SubscriptionResult) {
                    Logger.w("Subscribed to push successfully")
                }

                override fun onError(e: Throwable) {
                    Logger.e(e)
                }
                override fun onComplete() {

                }
            }
            )
        }
    }


    /**
     * Latitude and longitude are always sent as empty strings; only the timezone id from the
     * default calendar is filled in.
     */
    fun buildLocationJson(): String {
        val timezoneId = timeZoneId
        return ("{\"" + latitudeKey + "\":\"" + "" + "\","
                + "\"" + longitudeKey + "\":\"" + "" + "\","
                + "\"" + timezoneKey + "\":\"" + timezoneId + "\"}")
    }

    /**
     * Wraps the given value under the token key.
     */
    fun buildTokenJson(userid: String): String {
        return ("{\"" + userTokenJsonKey + "\":\"" + userid + "\"}")
    }

    val savedToken: String? get() = sharedPreferences?.getString(tokenKey, null)

    val savedEmail: String? get() = sharedPreferences?.getString(subscribedMailKey, null)

    /**
     * Same as buildRegistrationBody but uses the stored email rather than the signed-in user's.
     */
    fun buildRegistrationJson(token: String): String {
        val currentEmail = savedEmail
        return buildRegistrationBody(token, currentEmail)
    }

    /**
     * userid is the email when non-empty, otherwise the token. The token field holds
     * computeSignature of that userid and the same date string written to the date field, so both
     * come from a single formattedDate read.
     */
    fun buildRegistrationBody(token: String, currentEmail: String?): String {
        val userId = if (!currentEmail.isNullOrEmpty()) {
            currentEmail
        } else {
            token
        }
        val now = formattedDate
        val hashNowUserId = computeSignature(userId, now)
        return ("{\"" + dateKey + "\":\"" + now + "\","
                + "\"" + userIdKey + "\":\"" + userId + "\","
                + "\"" + tokenJsonKey + "\":\"" + hashNowUserId + "\"}")
    }

    /**
     * A null app version ends up in the JSON as the text null.
     */
    fun buildAppInfoJson(context: Context): String {
        val appVersion = getAppVersion(context)
        val appId: String = context.getString(R.string.push_torrolix_app_id)
        return ("{\"" + appIdKey + "\":\"" + appId + "\","
                + "\"" + appVersionKey + "\":\"" + appVersion + "\","
                + "\"" + appLangKey + "\":\"" + language2 + "\"}")
    }

    /**
     * deviceid is the push token passed by registerNewToken, not a hardware identifier.
     */
    fun buildDeviceJson(context: Context, deviceid: String): String {
        return ("{\"" + osKey + "\":\"" + "android" + "\","
                + "\"" + deviceNameKey + "\":\"" + deviceModel + "\","
                + "\"" + osVersionKey + "\":\"" + osVersion + "\","
                + "\"" + resolutionKey + "\":\"" + getResolution(context) + "\","
                + "\"" + langKey + "\":\"" + language2 + "\","
                + "\"" + deviceIdKey + "\":\"" + deviceid + "\"}")
    }

    fun buildSubscriptionJson(subscribe: Boolean, lineName: String?): String {
        val lineLabel = getLineName(lineName)
        return if (subscribe) {
            "{\"sub\":[\"$lineLabel\"]}"
        } else {
            "{\"unsub\":[\"$lineLabel\"]}"
        }
    }

    /**
     * Defaults to false when never written.
     */
    fun isAlerteSelected(): Boolean = sharedPreferences?.getBoolean(selectionKey, false) ?: false

    /**
     * Defaults to true when never written; markShouldSubscribe writes the same value.
     */
    fun shouldSubscribe(): Boolean = sharedPreferences?.getBoolean(shouldSubscribeKey, true) ?: true

    /**
     * Finishes the emitter created in registerNewToken once the subscribe request returns or
     * fails, and records the subscription state on success.
     */
    class SubscribeCallback(
        private val emitter: io.reactivex.MaybeEmitter<SubscriptionResult>,
        private val context: App?,
        private val currentEmail: String?
    ) : Callback<SubscriptionResult> {
        /**
         * A cancelled call only completes; any other failure is logged, reported as an error and
         * then completed.
         */
        override fun onFailure(call: Call<SubscriptionResult>, t: Throwable) {
            if (call.isCanceled) {
                emitter.onComplete()
            } else {
                Logger.e(t)
                emitter.onError(t)
                emitter.onComplete()
            }
        }

        override fun onResponse(call: Call<SubscriptionResult>, response: Response<SubscriptionResult>) {
            if (call.isCanceled) {
                emitter.onComplete()
            } else {
                val result = response.body()
                // Success is emitted only when the body says subscribed and a context is present;
                // otherwise no flags are written and the emitter just completes.
                if (result != null && result.isSubscribed && context != null) {
                    // These writes make the next registerNewToken with the same token and email
                    // take the no-change branch.
                    markShouldSubscribe()
                    selectAlerte()
                    setFirstTokenFlag(context, true)
                    // Without an email only the flags are stored, so a later sign-in makes
                    // shouldHandleEmail true and triggers another subscription.
                    if (!TextUtils.isEmpty(currentEmail)) {
                        saveSubscribedEmail(currentEmail)
                        Logger.w("ticket subscribed with email associated")
                    } else {
                        Logger.w("ticket subscribed without email")
                    }
                    emitter.onSuccess(result)
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * Returns null when the package lookup fails; the exception is only printed.
     */
    private fun getAppVersion(context: Context): String? {
        var versionName: String? = null
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * Returns hex text from toHexString, or null for null input or when the digest cannot
     * be computed.
     */
    private fun hashString(input: String?, algorithm: String?): String? {
        if (input != null) {
            var temp: ByteArray? = null
            try {
                val digest = MessageDigest.getInstance(algorithm)
                temp = digest.digest(input.toByteArray(Charsets.UTF_8))
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (temp != null) {
                return temp.toHexString()
            }
        }
        return null
    }

    /**
     * Without multi-departments the name is prefixed with LINE; otherwise the label comes from
     * TicketPreferences.
     */
    fun getLineName(lineName: String?): String? {
        return if (!BasketUtils.isMultiDepartmentsEnabled()) {
            "LINE $lineName"
        } else {
            TicketPreferences.Provider.getInstance().getLineLabel(lineName)
        }
    }

    /**
     * Height comes first: bounds 2400 high with a top inset of 100 and a bottom inset of 50, and
     * 1080 wide with no side insets, give "2250x1080".
     */
    private fun getResolution(context: Context): String {
        return "${getScreenHeight(context)}x${getScreenWidth(context)}"
    }

    // Usable height: on API 30+ the system bars are subtracted from the window bounds
    private fun getScreenHeight(context: Context): Int {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = manager.currentWindowMetrics
            // Insets are taken ignoring visibility, so hidden system bars are still subtracted and
            // the value does not change in immersive mode.
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            windowMetrics.bounds.height() - insets.bottom - insets.top
        } else {
            // Before API 30 the size comes from the default display's metrics with no inset
            // subtraction.
            val metrics = DisplayMetrics()
            manager.defaultDisplay.getMetrics(metrics)
            metrics.heightPixels
        }
    }

    // Usable width: on API 30+ the system bars are subtracted from the window bounds
    private fun getScreenWidth(context: Context): Int {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = manager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val metrics = DisplayMetrics()
            manager.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels
        }
    }

    val deviceModel: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE.toString()

    /**
     * The default locale's language code, sent as both lang and applang.
     */
    val language2: String
        get() = Locale.getDefault().language

    val formattedDate: String
        get() {
            // Formatted in the device's default time zone, since the shared formatter sets none.
            val d = Date()
            return dateFormat.format(d).toString()
        }

    private val timeZoneId: String
        get() = Calendar.getInstance().timeZone.id

    // Lower-case SHA-1 of "*id*date*secret*"
    private fun computeSignature(registrationId: String?, date: String?): String? {
        // The secret is only mixed into the hashed text; just the resulting hash is sent.
        val secretKey = App.getContext().getString(R.string.push_torrolix_secret_key)
        val str = "*$registrationId*$date*$secretKey*"
        val mdPSw = hashString(str, "SHA-1")
        return mdPSw?.lowercase(Locale.getDefault())
    }
}
