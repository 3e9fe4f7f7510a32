/*
 * Holds a reply's "traffics" array as a list of TrafficInfo items.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class TrafficInfosResponse(

        @field: SerializedName("traffics")
        val trafficInfos: List<TrafficInfo>? = null
)
