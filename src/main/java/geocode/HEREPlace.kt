/*
 * Root of a place search reply that holds its "results" object; the field has no default.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class HEREPlace(
    @SerializedName("results")
    var results: HEREPlaceResult
)
