/*
 * Describes a downloadable line plan with its checksum and URL, ordered by the id of its attached
 * line.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class PlanLine(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("line") var line: Line? = null,
    @SerializedName("line_id") val lineId: String? = null,
    @SerializedName("checksum") var checksum: String? = null,
    @SerializedName("url") val url: String? = null
) : Comparable<PlanLine> {
    /**
     * Orders by line id as strings, so "A" sorts before "B"; both plans must have a line with a
     * lineId, or the !! throws NullPointerException.
     */
    override fun compareTo(other: PlanLine): Int {
        return other.line?.lineId
            ?.let { otherLineId -> line?.lineId?.compareTo(otherLineId) }!!
    }
}
