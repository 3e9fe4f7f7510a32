/*
 * Holds the views listed under the JSON "View" key, defaulting to an empty list.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class HEREResponse(
    @SerializedName("View")
    val view: List<HEREView>? = emptyList()
)
