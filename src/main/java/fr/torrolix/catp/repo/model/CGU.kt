/*
 * Models a CGU record filled by Gson. Only content and updated_at (through updatedAt) can be read
 * publicly, while the private id, created_at and network_id still take part in equals, hashCode
 * and toString.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

class CGU {
    @SerializedName("id")
    private var id = 0

    @SerializedName("content")
    var content: String? = null
        private set

    @SerializedName("created_at")
    private lateinit var created_at: String

    @SerializedName("updated_at")
    private var updated_at: Long? = null

    @SerializedName("network_id")
    private var network_id = 0
    /**
     * Read-only view of updated_at. It is null when the JSON had no value.
     */
    val updatedAt: Long?
        get() = updated_at

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CGU) return false

        if (id != other.id) return false
        if (content != other.content) return false
        // created_at is lateinit, so this comparison, hashCode and toString throw unless Gson has
        // set it.
        if (created_at != other.created_at) return false
        if (updated_at != other.updated_at) return false
        if (network_id != other.network_id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // A null content adds 0 here through Kotlin's Any?.hashCode.
        result = 31 * result + content.hashCode()
        result = 31 * result + created_at.hashCode()
        result = 31 * result + (updated_at?.hashCode() ?: 0)
        result = 31 * result + network_id
        return result
    }

    override fun toString(): String {
        return "CGU(id=$id, content=$content, created_at=$created_at, updated_at=$updated_at, network_id=$network_id)"
    }

}
