/*
 * Line record that also carries its sections grouped under string keys; sectionsList is not set
 * from those keys but rebuilt from the sections map by toLineSections.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class LineSection(
    @SerializedName("line_id")
    val lineId: String,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("realtime")
    val realtime: String?,
    @SerializedName("direction")
    val direction: Direction?,
    @SerializedName("sections")
    val sections: Map<String, List<Section>>?,
    val sectionsList: List<List<Section>>
)
