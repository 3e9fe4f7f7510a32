/*
 * Describes one SIRI-style departure: line reference and names, aimed and expected departure
 * times, departure and arrival statuses, and an optional vehicle position.
 */
package app.realtime

import com.google.gson.annotations.SerializedName

import fr.torrolix.catp.repo.model.Line

/**
 * Only line is declared non-null; times, statuses and coordinates remain raw strings, and no
 * parameter has a default, so the constructor sets no fallback values.
 */
data class RestSiriRealtime(
    @SerializedName("lineRef") val lineRef: String?,
    @SerializedName("line") val line: Line,
    @SerializedName("destinationName") val destinationName: String?,
    @SerializedName("publishedLineName") val publishedLineName: String?,
    @SerializedName("vehicleAtStop") val vehicleAtStop: String?,
    @SerializedName("aimedDepartureTime") val aimedDepartureTime: String?,
    @SerializedName("expectedDepartureTime") val expectedDepartureTime: String?,
    @SerializedName("departureStatus") val departureStatus: String?,
    @SerializedName("arrivalStatus") val arrivalStatus: String?,
    @SerializedName("vehicleLocation") val vehicleLocation: VehicleLocation?,
    @SerializedName("realtime") val realtime: Boolean?
) {
}
