/*
 * Describes one validation tied to a contract id: its type, its location, whether it was offline,
 * and two timestamps. Equality compares all seven fields. hashCode mixes them with the 31
 * multiplier in the same order and counts a null location as 0.
 */
package fr.torrolix.ticket.common.model

import fr.torrolix.ticket.common.algorithm.ITorrolixWalletAlgorithmStateValidationType

class ValidationV2 {
    private var id : String? = null
    private var contractId : String? = null
    private var type : ITorrolixWalletAlgorithmStateValidationType? = null
    private var location : LocationValidationV2? = null
    /**
     * The only field with a non-null starting value; it starts false.
     */
    private var wasOffline = false
    private var occurredAt : String? = null
    private var createdAt : String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationV2) return false

        if (id != other.id) return false
        if (contractId != other.contractId) return false
        if (type != other.type) return false
        if (location != other.location) return false
        if (wasOffline != other.wasOffline) return false
        if (occurredAt != other.occurredAt) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (contractId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        // The boolean adds 1 or 0 here. It is then multiplied by 31 for each of the two later
        // fields, so two validations that differ only in wasOffline get hashes 961 apart.
        result = 31 * result + (if (wasOffline) 1 else 0)
        result = 31 * result + (occurredAt?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ValidationV2(id=$id, contractId=$contractId, type=$type, location=$location, wasOffline=$wasOffline, occurredAt=$occurredAt, createdAt=$createdAt)"
    }
}
