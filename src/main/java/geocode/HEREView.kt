/*
 * Groups geocoding matches under a type string and an integer view id. Its defaults are an empty
 * string, zero and an empty list.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class HEREView(
    @SerializedName("_type")
    val type: String? = "",
    @SerializedName("ViewId")
    val viewId: Int? = 0,
    @SerializedName("Result")
    val result: List<HEREResult>? = emptyList()
)
