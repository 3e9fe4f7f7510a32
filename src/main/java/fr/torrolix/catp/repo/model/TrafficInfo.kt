/*
 * Describes one traffic notice read by Gson: an id, type and description, plus a single line, a
 * line_ids list of TrafficLine entries and a multiline flag. Every field is nullable, so callers
 * must handle missing keys.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.catp.repo.model.v2.TrafficLine

data class TrafficInfo(

        @SerializedName("id")
        val id: String?,

        @SerializedName("multiline")
        val multiline: Boolean?,

        @SerializedName("line")
        val line: Line?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("line_ids")
        val line_ids: List<TrafficLine>?,

        @SerializedName("description")
        val description: String?
)
