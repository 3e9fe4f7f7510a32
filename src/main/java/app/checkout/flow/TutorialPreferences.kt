/*
 * A small key-value store on SharedPreferences for what the screens remember between runs
 * (tutorial states, one-shot flags, cached texts). put keeps a String as it is and any other value
 * as its JSON; get gives the stored text back.
 */
package app.checkout.flow

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class TutorialPreferences private constructor(private val prefs: SharedPreferences) {

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = setBoolean(key, value)
    fun getString(key: String): String? = prefs.getString(key, null)
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun getTutorialState(key: String): Int = prefs.getInt(key, 0)
    fun setTutorialState(key: String, state: Int) = prefs.edit().putInt(key, state).apply()

    fun put(key: String, value: Any?) = when (value) {
        is Boolean -> setBoolean(key, value)
        is String? -> putString(key, value)
        else -> putString(key, Gson().toJson(value))
    }

    fun get(key: String): String? = getString(key)
    fun get(key: String, default: Boolean): Boolean = getBoolean(key, default)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) =
            TutorialPreferences(context.getSharedPreferences("tutorial_preferences", Context.MODE_PRIVATE))

        @JvmStatic
        fun from(context: Context) = getInstance(context)

        @JvmStatic
        fun of(context: Context) = getInstance(context)
    }
}
