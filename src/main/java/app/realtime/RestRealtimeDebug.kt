/*
 * Holds the realtime flag nested under a departure entry's debug key.
 */
package app.realtime

import com.google.gson.annotations.SerializedName

data class RestRealtimeDebug(
    @SerializedName("realtime") val realtime: Boolean? = false,
)
