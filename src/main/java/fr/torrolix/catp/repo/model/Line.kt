/*
 * Holds one transit line parsed by Gson from snake_case JSON keys; every parsed field is nullable,
 * and the mutable registered flag starts false and carries no key annotation.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class Line(
    @SerializedName("line_id") val lineId: String?,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("color") private var color: String? = null,
    @SerializedName("realtime") val realtime: String? = null,
    @SerializedName("direction") val direction: Direction? = null,
    var registered: Boolean = false
) {
     // Colour value without surrounding whitespace
     fun getColor(): String? = color?.trim()
}
