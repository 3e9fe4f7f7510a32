/*
 * Generic wrapper for a payload nested under a top-level response key.
 */
package app.realtime

import com.google.gson.annotations.SerializedName

data class Response<T>(
    @SerializedName("response") val response: T
)
