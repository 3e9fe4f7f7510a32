/*
 * Implements TagCounter on a private SharedPreferences file named by preferenceId. recordTag
 * copies the value stored under "count" into the tag's key. Reads return -1 for unknown tags, and
 * getCount returns 0 when "count" is unset.
 */
package app.api2

import android.content.Context
import app.res.App

class SharedPrefsTagCounter(
    private val preferenceId: String
): TagCounter {

    /**
     * Opened lazily from the application context on first access; this same instance is the lock
     * that every method synchronizes on.
     */
    val sharedPreferences by lazy {
        App.getAppContext().applicationContext.getSharedPreferences(
            preferenceId,
            Context.MODE_PRIVATE
        )
    }

    override fun recordTag(tagId: String) {
        synchronized(sharedPreferences) {
            val read = sharedPreferences.getLong("count", 0L)
            sharedPreferences.edit().putLong(tagId, read).apply()
        }
    }

    override fun getTagCount(tagId: String) = synchronized(sharedPreferences) {
        sharedPreferences.getLong(tagId, -1L)
    }

    override fun getCount(): Long {
        return synchronized(sharedPreferences) {
            sharedPreferences.getLong("count", 0L)
        }
    }

    override fun setTagCount(tagId: String, count: Long) {
        synchronized(sharedPreferences) {
            sharedPreferences.edit().putLong(tagId, count).apply()
        }
    }

    companion object
}
