/*
 * Maps a realtime departures reply onto error and empty flags plus a departure list; an explicit
 * JSON null still replaces a default, so every value can be null.
 */
package app.realtime

import com.google.gson.annotations.SerializedName

data class RealTimeResponse(
    @SerializedName("realtime_error") val realtimeError: Boolean? = false,
    @SerializedName("realtime_empty") val realtimeEmpty: Boolean? = false,
    @SerializedName("realtime") val realtime: List<RestRealtimeData>? = emptyList()
)
