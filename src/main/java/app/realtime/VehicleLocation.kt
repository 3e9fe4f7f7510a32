/*
 * Latitude and longitude are kept as strings and default to empty when a key is missing.
 */
package app.realtime

import com.google.gson.annotations.SerializedName

data class VehicleLocation(
    @SerializedName("latitude") val latitude: String? = "",
    @SerializedName("longitude") val longitude: String? = ""
)
