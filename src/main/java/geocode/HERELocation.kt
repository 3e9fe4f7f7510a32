/*
 * Describes one matched location by its identifier, type, display coordinates and address. The
 * nested position and address default to empty instances rather than to null.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class HERELocation(
    @SerializedName("LocationId")
    val locationId: String? = "",
    @SerializedName("LocationType")
    val locationType: String? = "",
    @SerializedName("DisplayPosition")
    val displayPosition: HEREDisplayPosition? = HEREDisplayPosition(),
    @SerializedName("Address")
    val address: HEREAddress? = HEREAddress()
)
