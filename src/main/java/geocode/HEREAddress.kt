/*
 * Carries the parts of a geocoded address, each read by Gson from a capitalised JSON key. Every
 * field is a nullable string that defaults to empty, so readers must still handle null.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class HEREAddress(
    @SerializedName("Label")
    val label: String? = "",
    @SerializedName("Country")
    val country: String? = "",
    @SerializedName("State")
    val state: String? = "",
    @SerializedName("County")
    val county: String? = "",
    @SerializedName("City")
    val city: String? = "",
    @SerializedName("District")
    val district: String? = "",
    @SerializedName("Street")
    val street: String? = "",
    @SerializedName("HouseNumber")
    val houseNumber: String? = "",
    @SerializedName("PostalCode")
    val postalCode: String? = ""
)
