/*
 * Stores string values in an encrypted SharedPreferences file, with key names encrypted by
 * AES-256-SIV and values by AES-256-GCM under an androidx security master key. readValue, hasKey
 * and writeValue each open the file anew through openPrefs, so no instance state is held between
 * calls.
 */
package dynamickey

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class EncryptedPrefs(private val context: Context) {

    fun openPrefs(): SharedPreferences {
        // MasterKey.Builder creates the master key on first use and reuses it afterwards.
        val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        return EncryptedSharedPreferences.create(
            context,
            "cb2d_sdk_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun readValue(key: String): String? {
        val prefs = openPrefs()
        return prefs.getString(key, null)
    }

    fun hasKey(key: String): Boolean {
        val prefs = openPrefs()
        return prefs.contains(key)
    }

    fun writeValue(key: String, data: String) {
        val editor = openPrefs().edit()
        editor.putString(key, data)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a failed write is not reported to the caller.
        editor.apply()
    }

    companion object {
        /**
         * The only preference key used here; it holds the device id written by KeyStoreManager.
         */
        private const val deviceIdKey = "IDENTIFIER"

        @JvmStatic
        fun getIdentifierKey(): String = deviceIdKey
    }
}
