/*
 * Envelope listing per-channel registration statuses from the channels JSON array.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class ListStatus(
    @SerializedName("channels") var lineStatusList: List<LineStatus>
)
