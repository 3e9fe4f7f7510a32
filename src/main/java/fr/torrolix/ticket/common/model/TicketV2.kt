/*
 * TicketV2 bundles a contract's identifiers, its blueprint algorithm, an optional journey, a
 * payload, and optional session and device codes. Unlike the other models it has no Gson keys and
 * is not Parcelable. equals and hashCode cover all seven fields, so equality also depends on the
 * equals of Algorithm, Payload and the journey type.
 */
package fr.torrolix.ticket.common.model

import fr.torrolix.ticket.common.algorithm.Algorithm
import fr.torrolix.ticket.common.algorithm.ITorrolixWalletContractDataLegacyJourney

class TicketV2(
    val contractId: String,
    val contractBlueprintId: String,
    private val contractBlueprintAlgorithm: Algorithm,
    val contractJourney: ITorrolixWalletContractDataLegacyJourney?,
    val payload: Payload,
    val contractSessionCode: String?,
    val contractDeviceCode: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is TicketV2) return false
        if (contractId != other.contractId) return false
        if (contractBlueprintId != other.contractBlueprintId) return false
        if (contractBlueprintAlgorithm != other.contractBlueprintAlgorithm) return false
        if (contractJourney != other.contractJourney) return false
        if (payload != other.payload) return false
        if (contractSessionCode != other.contractSessionCode) return false
        if (contractDeviceCode != other.contractDeviceCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contractId.hashCode()
        result = 31 * result + contractBlueprintId.hashCode()
        result = 31 * result + contractBlueprintAlgorithm.hashCode()
        result = 31 * result + (contractJourney?.hashCode() ?: 0)
        result = 31 * result + payload.hashCode()
        result = 31 * result + (contractSessionCode?.hashCode() ?: 0)
        result = 31 * result + (contractDeviceCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Only the contract id is printed, so this output never shows the payload or the codes.
     */
    override fun toString(): String {
        return contractId
    }


}
