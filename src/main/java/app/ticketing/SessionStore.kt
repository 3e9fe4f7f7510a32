/*
 * Keeps the signed-in user, its auth token, the signed provider, the last-login time and a
 * per-device code in one private SharedPreferences file, and serves them through a single object.
 * The user is stored as JSON and is only written when it has both a profile id and a token field;
 * otherwise the whole session is wiped. Most user, session and device-code reads and writes run
 * under one lock, so a read-then-write such as updateUser or device-code creation is not
 * interleaved with another thread's. The device code is derived once from the DRM device id and
 * then reused from storage.
 */
package app.ticketing

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaDrm
import android.util.Base64
import com.google.gson.Gson
import fr.torrolix.ticket.common.model.User
import logging.Logger
import java.nio.charset.StandardCharsets
import java.util.UUID
import util.ErrorLogger
import util.toJson

object SessionStore {

    /**
     * Monitor shared by the synchronized methods; Kotlin's synchronized is reentrant, so saveUser
     * can call clearSession, and updateUser can call getUser and saveUser, while already holding
     * it.
     */
    private val lock = Any()

    fun isValidUser(user: User): Boolean {
        // Only these two fields are checked; any other field may be null and the user still counts
        // as valid.
        return user.profileId != null &&
            user.authToken != null
    }

    fun clearSession(appContext: Context) = synchronized(lock) {
        Logger.i("clearExampleSession")
        // Removes the user JSON and the token and resets the login time to 0, the same value
        // getLastLoginTimestamp returns when nothing was ever saved; the device code and signed
        // provider are kept.
        appContext.sharedPreferences()
            .edit()
            .putString(KEY_USER, null)
            .putString(KEY_AUTH_TOKEN, null)
            .putLong(KEY_LAST_SUCCESSFUL_LOGIN_TIMESTAMP, 0)
            .apply()
    }

    /**
     * Returns the stored device code, or derives one from the Widevine device unique id
     * and stores it. Returns null when no device id can be read.
     */
    fun getDeviceCode(appContext: Context): String? = synchronized(lock) {
        // The lazy value is read right below, still inside the lock, so it is computed on every
        // call rather than cached between calls; only the stored preference makes it persist.
        val deviceCode by lazy {
            val sp = appContext.sharedPreferences()
            sp.getString(KEY_DEVICE_CODE, null)
                ?: run {
                    // Widevine scheme UUID
                    val wvId = UUID(-1301668207276963122L, -6645017420763422227L)
                    // Any failure opening the DRM object or reading the property turns into null
                    // and stores nothing, so a later call tries again.
                    kotlin.runCatching {
                        val mediaDrm = MediaDrm(wvId)
                        val wvIdBytes = try {
                            mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                        } finally {
                            mediaDrm.release()
                        }
                        // Encodes with the URL-safe alphabet, no padding and no line breaks, so
                        // the code holds no '+', '/', '=' or newline; a 16-byte id, for example,
                        // becomes 22 characters. storeDeviceCode also returns the value it saved.
                        storeDeviceCode(
                            appContext,
                            String(
                                Base64.encode(wvIdBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP),
                                StandardCharsets.UTF_8
                            )
                        )
                    }.getOrNull()
                }
        }
        deviceCode
    }

    fun getLastLoginTimestamp(appContext: Context) = synchronized(lock) {
        // Milliseconds since the epoch of the last accepted saveUser, or 0 before any save or
        // after clearSession.
        appContext.sharedPreferences().getLong(KEY_LAST_SUCCESSFUL_LOGIN_TIMESTAMP, 0)
    }

    private fun Context.sharedPreferences(): SharedPreferences {
        return this.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE)
    }

    fun getUser(appContext: Context): User? = synchronized(lock) {
        appContext.sharedPreferences().getString(KEY_USER, null)?.let {
            try {
                // A stored string that Gson cannot parse is reported and treated as no user; the
                // value stays in storage until the next save or clear.
                Gson().fromJson(it, User::class.java)
            } catch (e: Exception) {
                ErrorLogger.log(e, "ExampleApp")
                null
            }
        }
    }

    fun getAuthToken(appContext: Context): String? {
        Logger.i("loadAuthToken")
        // Runs without the lock; after clearSession removes the key, this returns an empty string
        // rather than null.
        return appContext.sharedPreferences().getString(KEY_AUTH_TOKEN, "")
    }

    fun getSignedProvider(appContext: Context): String? {
        Logger.i("loadSignedProvider")
        // Returns an empty string when no provider was ever saved.
        return appContext.sharedPreferences().getString(KEY_SIGNED_PROVIDER, "")
    }

    fun saveUser(appContext: Context, user: User) {
        synchronized(lock) {
        if (isValidUser(user)) {
            // User and current time go into one edit, so the timestamp always marks the last valid
            // user stored; apply updates memory at once and writes to disk in the background.
            appContext.sharedPreferences().edit()
                .putString(KEY_USER, user.toJson())
                .putLong(KEY_LAST_SUCCESSFUL_LOGIN_TIMESTAMP, System.currentTimeMillis())
                .apply()
        } else {
            Logger.error("L28: Session is not valid!!")
            // An invalid user is not just skipped: the stored user, token and login time are all
            // dropped.
            clearSession(appContext)
        }
    } }

    private fun storeDeviceCode(appContext: Context, deviceCode: String) = deviceCode.also {
        // Later reads in this process see the code at once, even before the background disk write
        // ends.
        appContext.sharedPreferences().edit().putString(KEY_DEVICE_CODE, it).apply()
    }

    fun saveAuthToken(context: Context, token: String) {
        context.sharedPreferences()
            .edit()
            .putString(KEY_AUTH_TOKEN, token)
            .apply()
    }

    fun saveSignedProvider(context: Context, provider: String) {
        context.sharedPreferences()
            .edit()
            .putString(KEY_SIGNED_PROVIDER, provider)
            .apply()
    }

    fun updateUser(appContext: Context, newInfo: User) {
        synchronized(lock) {
        // Nothing happens when no user is stored or it cannot be parsed. Only these profile fields
        // are copied, so the stored token field is kept; saveUser then revalidates, so a newInfo
        // with a null profileId clears the session.
        getUser(appContext)?.let {
            it.profileId = newInfo.profileId
            it.firstName = newInfo.firstName
            it.lastName = newInfo.lastName
            it.birthDate = newInfo.birthDate
            it.phoneNumber = newInfo.phoneNumber
            it.userMail = newInfo.userMail
            it.address = newInfo.address
            it.userPictureUrl = newInfo.userPictureUrl
            saveUser(appContext, it)
        }
    } }
}

private const val APP_NAME = "fr.torrolix.ticket.service"
private const val KEY_USER = "user"
private const val KEY_AUTH_TOKEN = "firebase_token"
private const val KEY_DEVICE_CODE = "device_code"
private const val KEY_SIGNED_PROVIDER = "signed_provider"
private const val KEY_LAST_SUCCESSFUL_LOGIN_TIMESTAMP = "last_successful_login_timestamp"
