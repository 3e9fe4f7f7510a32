/*
 * Wraps the line sections found under the JSON key response.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class LineSectionResponse(
    @SerializedName("response")
    val linesList: List<LineSection> = emptyList()
)
