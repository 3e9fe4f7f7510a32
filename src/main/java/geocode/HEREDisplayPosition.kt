/*
 * Latitude and longitude of a location, both null unless they are set or parsed.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class HEREDisplayPosition(
    @SerializedName("Latitude")
    val latitude: Double? = null,
    @SerializedName("Longitude")
    val longitude: Double? = null
)
