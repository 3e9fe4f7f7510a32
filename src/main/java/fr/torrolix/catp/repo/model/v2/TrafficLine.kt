/*
 * Holds one line entry of a traffic notice, read by Gson from network_id and slug; slug is its
 * only readable value, and equality uses both fields.
 */
package fr.torrolix.catp.repo.model.v2

import com.google.gson.annotations.SerializedName

class TrafficLine {

    @SerializedName("network_id")
    private var networkId: Int? = null

    @SerializedName("slug")
    private var slug: String? = null

    fun getSlug(): String? {
        return slug
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrafficLine) return false

        if (networkId != other.networkId) return false
        if (slug != other.slug) return false

        return true
    }

    /**
     * Like equals, this accepts a null slug; a null slug or a null networkId simply hashes to 0.
     */
    override fun hashCode(): Int {
        var result = networkId.hashCode()
        // slug may be absent
        result = 31 * result + slug.hashCode()
        return result
    }

    override fun toString(): String {
        return """TrafficLine(networkId=$networkId, slug=$slug)"""
    }
}
