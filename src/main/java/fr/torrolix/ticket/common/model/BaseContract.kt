/*
 * Contract record whose fields all start as null and have private setters, so code outside the
 * class can only read them. Equality, hashing and toString all cover the same thirteen fields.
 */
package fr.torrolix.ticket.common.model

class BaseContract {

    /**
     * All dates below are held as raw strings and are never parsed here.
     */
    var id: String? = null
        private set

    var code: String? = null
        private set

    var blueprintId: String? = null
        private set

    var networkId: String? = null
        private set

    var vendor: String? = null
        private set

    var owner: String? = null
        private set

    var startingAt: String? = null
        private set

    var endingAt: String? = null
        private set

    var blockedAt: String? = null
        private set

    var sessionCode: String? = null
        private set

    var updatedAt: String? = null
        private set

    var createdAt: String? = null
        private set

    var deletedAt: String? = null
        private set

    /**
     * Two contracts are equal only when all thirteen fields match under ==, so two null values
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseContract) return false

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (id != other.id) return false
        if (code != other.code) return false
        if (blueprintId != other.blueprintId) return false
        if (networkId != other.networkId) return false
        if (vendor != other.vendor) return false
        if (owner != other.owner) return false
        if (startingAt != other.startingAt) return false
        if (endingAt != other.endingAt) return false
        if (blockedAt != other.blockedAt) return false
        if (sessionCode != other.sessionCode) return false
        if (updatedAt != other.updatedAt) return false
        if (createdAt != other.createdAt) return false
        if (deletedAt != other.deletedAt) return false

        return true
    }

    /**
     * Combines the same fields as equals, with 31 as the multiplier, so equal contracts always
     * hash alike. A null field contributes 0; an all-null contract therefore hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + blueprintId.hashCode()
        result = 31 * result + networkId.hashCode()
        result = 31 * result + vendor.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + startingAt.hashCode()
        result = 31 * result + endingAt.hashCode()
        result = 31 * result + blockedAt.hashCode()
        result = 31 * result + sessionCode.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + deletedAt.hashCode()
        return result
    }

    /**
     * Lists every field, with dates shown exactly as the stored strings.
     */
    override fun toString(): String {
        return "BaseContract(" +
                "id=$id, " +
                "code=$code, " +
                "blueprintId=$blueprintId, " +
                "networkId=$networkId, " +
                "vendor=$vendor, " +
                "owner=$owner, " +
                "startingAt=$startingAt, " +
                "endingAt=$endingAt, " +
                "blockedAt=$blockedAt, " +
                "sessionCode=$sessionCode, " +
                "updatedAt=$updatedAt, " +
                "createdAt=$createdAt, " +
                "deletedAt=$deletedAt)"
    }
}
