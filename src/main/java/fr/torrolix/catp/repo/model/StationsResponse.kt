/*
 * Holds the "stations" list Gson reads from a JSON reply.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class StationsResponse(

    @field: SerializedName("stations")
    val stations: List<Station>? = null
)
