/*
 * Envelope for the lines array; Kotlin construction defaults it to empty.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class LinesResponse(
    @SerializedName("lines") val lines: List<Line> = emptyList()
)
