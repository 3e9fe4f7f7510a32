/*
 * Holds the state of one ProtoV2 wallet ticket: identity strings, validity bounds, punch and
 * transfer counters with their latest timestamps and event details, lifecycle timestamps, and a
 * list of offline updates. equals and hashCode cover all twenty-four fields, private ones
 * included, so two tickets match only when every field does. Six fields have getters that only
 * this class can assign; the rest appear outside only through toString.
 */
package fr.torrolix.ticket.common.model

import fr.torrolix.ticket.common.algorithm.ITorrolixTicketWalletAlgorithmContractEvent

class ITorrolixWalletAlgorithmProtoV2Ticket {
	private var id: String? = null
	private var code: String? = null
	private var blueprint: String? = null
	private var owner: String? = null
	/**
	 * Like every timestamp here it is a raw string, so comparisons are textual and no parsing or
	 * time zone handling takes place.
	 */
	var startingAt: String? = null
		private set
	var endingAt: String? = null
		private set
	/**
	 * A nullable counter: null and 0 are unequal for equals, yet both add 0 to hashCode.
	 */
	var punchAccountedValue: Int? = null
		private set
	var firstPunchAt: String? = null
		private set
	/**
	 * Event details are compared with ==, so ticket equality rests on how that type defines
	 * equals.
	 */
	private var firstPunchInformation: ITorrolixWalletAlgorithmProtoV2ContractEventInformation? = null
	var lastPunchAt: String? = null
		private set
	private var lastPunchInformation: ITorrolixWalletAlgorithmProtoV2ContractEventInformation? = null
	private var lastPunchLocationTripDirection: String? = null
	private var lastPunchLocationLineCode: String? = null
	private var lastAccountedPunchAt: String? = null
	var transferAccountedValue: Int? = null
		private set
	private var lastTransferAt: String? = null
	private var lastTransferInformation: ITorrolixWalletAlgorithmProtoV2ContractEventInformation? = null
	private var lastTransferLocationTripDirection: String? = null
	private var lastTransferLocationLineCode: String? = null
	private var issuedAt: String? = null
	private var updatedAt: String? = null
	private var blockedAt: String? = null
	private var deletedAt: String? = null
	/**
	 * Compared through the List contract, which is order-sensitive: the same events in another
	 * order make two tickets unequal, and a null list differs from an empty one.
	 */
	private var offlineUpdates: List<ITorrolixTicketWalletAlgorithmContractEvent<ITorrolixWalletAlgorithmProtoV2ContractEventInformation>>? = null

	/**
	 * Walks the fields in declaration order and returns false at the first one that differs. The
	 * identity check up front lets a ticket equal itself without walking the list.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ITorrolixWalletAlgorithmProtoV2Ticket) return false

		if (id != other.id) return false
		if (code != other.code) return false
		if (blueprint != other.blueprint) return false
		if (owner != other.owner) return false
		if (startingAt != other.startingAt) return false
		if (endingAt != other.endingAt) return false
		if (punchAccountedValue != other.punchAccountedValue) return false
		if (firstPunchAt != other.firstPunchAt) return false
		if (firstPunchInformation != other.firstPunchInformation) return false
		if (lastPunchAt != other.lastPunchAt) return false
		if (lastPunchInformation != other.lastPunchInformation) return false
		if (lastPunchLocationTripDirection != other.lastPunchLocationTripDirection) return false
		if (lastPunchLocationLineCode != other.lastPunchLocationLineCode) return false
		if (lastAccountedPunchAt != other.lastAccountedPunchAt) return false
		if (transferAccountedValue != other.transferAccountedValue) return false
		if (lastTransferAt != other.lastTransferAt) return false
		if (lastTransferInformation != other.lastTransferInformation) return false
		if (lastTransferLocationTripDirection != other.lastTransferLocationTripDirection) return false
		if (lastTransferLocationLineCode != other.lastTransferLocationLineCode) return false
		if (issuedAt != other.issuedAt) return false
		if (updatedAt != other.updatedAt) return false
		if (blockedAt != other.blockedAt) return false
		if (deletedAt != other.deletedAt) return false
		if (offlineUpdates != other.offlineUpdates) return false

		return true
	}

	/**
	 * Mirrors equals field for field, using the 31-multiplier fold and adding 0 for each null, so
	 * equal tickets hash alike. It walks the whole offlineUpdates list, so its cost grows with the
	 * number of events.
	 */
	override fun hashCode(): Int {
		var result = id?.hashCode() ?: 0
		result = 31 * result + (code?.hashCode() ?: 0)
		result = 31 * result + (blueprint?.hashCode() ?: 0)
		result = 31 * result + (owner?.hashCode() ?: 0)
		result = 31 * result + (startingAt?.hashCode() ?: 0)
		result = 31 * result + (endingAt?.hashCode() ?: 0)
		result = 31 * result + (punchAccountedValue?.hashCode() ?: 0)
		result = 31 * result + (firstPunchAt?.hashCode() ?: 0)
		result = 31 * result + (firstPunchInformation?.hashCode() ?: 0)
		result = 31 * result + (lastPunchAt?.hashCode() ?: 0)
		result = 31 * result + (lastPunchInformation?.hashCode() ?: 0)
		result = 31 * result + (lastPunchLocationTripDirection?.hashCode() ?: 0)
		result = 31 * result + (lastPunchLocationLineCode?.hashCode() ?: 0)
		result = 31 * result + (lastAccountedPunchAt?.hashCode() ?: 0)
		result = 31 * result + (transferAccountedValue?.hashCode() ?: 0)
		result = 31 * result + (lastTransferAt?.hashCode() ?: 0)
		result = 31 * result + (lastTransferInformation?.hashCode() ?: 0)
		result = 31 * result + (lastTransferLocationTripDirection?.hashCode() ?: 0)
		result = 31 * result + (lastTransferLocationLineCode?.hashCode() ?: 0)
		result = 31 * result + (issuedAt?.hashCode() ?: 0)
		result = 31 * result + (updatedAt?.hashCode() ?: 0)
		result = 31 * result + (blockedAt?.hashCode() ?: 0)
		result = 31 * result + (deletedAt?.hashCode() ?: 0)
		result = 31 * result + (offlineUpdates?.hashCode() ?: 0)
		return result
	}

	/**
	 * Prints every field, private ones too, and expands offlineUpdates and the event details
	 * through their own toString.
	 */
	override fun toString(): String =
		"ITorrolixWalletAlgorithmProtoV2Ticket(id=$id, code=$code, blueprint=$blueprint, owner=$owner, startingAt=$startingAt, endingAt=$endingAt, punchAccountedValue=$punchAccountedValue, firstPunchAt=$firstPunchAt, firstPunchInformation=$firstPunchInformation, lastPunchAt=$lastPunchAt, lastPunchInformation=$lastPunchInformation, lastPunchLocationTripDirection=$lastPunchLocationTripDirection, lastPunchLocationLineCode=$lastPunchLocationLineCode, lastAccountedPunchAt=$lastAccountedPunchAt, transferAccountedValue=$transferAccountedValue, lastTransferAt=$lastTransferAt, lastTransferInformation=$lastTransferInformation, lastTransferLocationTripDirection=$lastTransferLocationTripDirection, lastTransferLocationLineCode=$lastTransferLocationLineCode, issuedAt=$issuedAt, updatedAt=$updatedAt, blockedAt=$blockedAt, deletedAt=$deletedAt, offlineUpdates=$offlineUpdates)"
}
