/*
 * Records a contract event's passenger count, which defaults to 1, and an unaccounted flag, which
 * defaults to false, and compares both by value. hashCode adds 1 when unaccounted is true, so 2
 * passengers with unaccounted true give 31*2+1 = 63.
 */
package fr.torrolix.ticket.common.model

class ITorrolixWalletAlgorithmProtoV2ContractEventInformation(private var passengers: Int = 1, private var unaccounted: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ITorrolixWalletAlgorithmProtoV2ContractEventInformation) return false

        if (passengers != other.passengers) return false
        if (unaccounted != other.unaccounted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengers
        result = 31 * result + (if (unaccounted) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ITorrolixWalletAlgorithmProtoV2ContractEventInformation(passengers=$passengers, unaccounted=$unaccounted)"
    }


}
