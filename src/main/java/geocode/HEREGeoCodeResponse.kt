/*
 * Top-level geocoding reply that wraps the "Response" element, which defaults to an empty
 * response.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class HEREGeoCodeResponse(
    @SerializedName("Response")
    val response: HEREResponse? = HEREResponse()
)
