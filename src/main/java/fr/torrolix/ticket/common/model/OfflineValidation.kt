/*
 * Records a validation of a contract as a plain Gson-mapped value with value equality; unlike
 * several of the other models, it is not Parcelable.
 */
package fr.torrolix.ticket.common.model

import com.google.gson.annotations.SerializedName

class OfflineValidation(
    @SerializedName("contractId")
    val contractId: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("networkId")
    val networkId: String?,
    @SerializedName("occurredAt")
    val occurredAt: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineValidation) return false

        if (contractId != other.contractId) return false
        if (type != other.type) return false
        if (networkId != other.networkId) return false
        if (occurredAt != other.occurredAt) return false

        return true
    }

    /**
     * contractId is non-null, so its hash is used directly, while type, networkId and occurredAt
     * contribute 0 when null, keeping hashCode consistent with the field-by-field equals.
     */
    override fun hashCode(): Int {
        var result = contractId.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (networkId?.hashCode() ?: 0)
        result = 31 * result + (occurredAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OfflineValidation(contractId=$contractId, type=$type, networkId=$networkId, occurredAt=$occurredAt)"
    }
}
