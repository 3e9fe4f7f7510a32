/*
 * Same shape as RealTimeResponse, but its list holds SIRI departure entries; every parameter has a
 * default, so absent keys give false or an empty list.
 */
package app.realtime

import com.google.gson.annotations.SerializedName

data class SiriResponse(
    @SerializedName("realtime_error") val realtimeError: Boolean? = false,
    @SerializedName("realtime_empty") val realtimeEmpty: Boolean? = false,
    @SerializedName("realtime") val realtime: List<RestSiriRealtime>? = emptyList()
)
