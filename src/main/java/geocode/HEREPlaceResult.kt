/*
 * Holds the place items listed under the "items" key of a search result.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class HEREPlaceResult(
    @SerializedName("items")
    var items: List<HEREPlaceItem>
)
