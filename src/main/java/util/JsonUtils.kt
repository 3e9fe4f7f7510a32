/*
 * Writes values as JSON text with Gson, for the request fields and columns that carry JSON.
 */
package util

import com.google.gson.Gson

object JsonUtils {
    fun toJson(value: Any?): String = Gson().toJson(value)
}

fun Any?.toJson(): String = JsonUtils.toJson(this)
