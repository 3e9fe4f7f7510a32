/*
 * Holds the single nearest station, or null when none is given.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class NearestResponse(
    @SerializedName("nearest")
    var nearest: Station? = null
)
