/*
 * Holds a journey as a version number, an origin stop, a destination stop and an optional message,
 * readable from outside with private setters. Equality and hashing delegate to TorrolixJourneyStop
 * for the two stops.
 */
package fr.torrolix.ticket.common.algorithm

class ITorrolixWalletContractDataLegacyJourney {
    private var version: Int = 0

    lateinit var origin: TorrolixJourneyStop
        private set

    lateinit var destination: TorrolixJourneyStop
        private set

    var message: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ITorrolixWalletContractDataLegacyJourney) return false

        if (version != other.version) return false
        if (origin != other.origin) return false
        if (destination != other.destination) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version
        // origin and destination are lateinit, so hashCode, equals and toString throw
        // UninitializedPropertyAccessException until both are set.
        result = 31 * result + origin.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ITorrolixWalletContractDataLegacyJourney(version=$version, origin=$origin, destination=$destination, message=$message)"
    }

}
