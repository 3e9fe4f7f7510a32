/*
 * Holds one departure entry from the realtime reply, bound by Gson to its JSON keys.
 */
package app.realtime

import com.google.gson.annotations.SerializedName

import fr.torrolix.catp.repo.model.Line

/**
 * The three departure times stay unparsed strings, and the entry's own realtime flag is separate
 * from debug.realtime; only line and destinationName are declared non-null.
 */
data class RestRealtimeData(
    @SerializedName("trip_id") val tripId: String?,
    @SerializedName("route_id") val routeId: String?,
    @SerializedName("route_short_name") val routeShortName: String?,
    @SerializedName("debug") val debug: RestRealtimeDebug?,
    @SerializedName("expectedDepartureTime") val expectedDepartureTime: String?,
    @SerializedName("realDepartureTime") val realDepartureTime: String?,
    @SerializedName("aimedDepartureTime") val aimedDepartureTime: String?,
    @SerializedName("line") val line: Line,
    @SerializedName("destinationName") val destinationName: String,
    @SerializedName("realtime") val realtime: Boolean?
)
