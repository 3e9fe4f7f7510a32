/*
 * One place hit, made of a title and a position given as a list of doubles.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class HEREPlaceItem(
    @SerializedName("position")
    var position: List<Double>,
    @SerializedName("title")
    var title: String
)
