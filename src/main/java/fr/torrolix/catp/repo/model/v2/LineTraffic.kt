/*
 * Describes a line in traffic data. The created_at, updated_at and network_id keys map to
 * camelCase fields. Both timestamps are required, networkID defaults to 0, and every other field
 * may be null.
 */
package fr.torrolix.catp.repo.model.v2

import com.google.gson.annotations.SerializedName

data class LineTraffic(

        var id: Long? = null,

        var slug: String? = null,

        var name: String? = null,

        var color: String? = null,

        var description: String? = null,

        var active: Long? = null,

        var order: Long? = null,

        @SerializedName("created_at")
        var createdAt: String,

        @SerializedName("updated_at")
        var updatedAt: String,

        @SerializedName("network_id")
        var networkID: Long = 0
)
