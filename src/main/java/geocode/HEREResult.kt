/*
 * One geocoding match, with a relevance score that defaults to zero and its location.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class HEREResult(
    @SerializedName("Relevance")
    val relevance: Float? = 0f,
    @SerializedName("Location")
    val location: HERELocation? = HERELocation()
)
