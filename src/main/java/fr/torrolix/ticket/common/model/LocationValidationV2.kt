/*
 * Holds a date, a network id and a passenger count, with value equality over all three. Date
 * equality compares millisecond time, so separate Date objects for the same instant match, and
 * hashCode stays consistent with that.
 */
package fr.torrolix.ticket.common.model

import java.util.Date

class LocationValidationV2 {
	private var date: Date? = null
	private var networkId: String? = null
	private var passengers: Int? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LocationValidationV2) return false

		if (date != other.date) return false
		if (networkId != other.networkId) return false
		if (passengers != other.passengers) return false

		return true
	}

	override fun hashCode(): Int {
		var result = date?.hashCode() ?: 0
		result = 31 * result + (networkId?.hashCode() ?: 0)
		result = 31 * result + (passengers?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"LocationValidationV2(date=$date, networkId=$networkId, passengers=$passengers)"
}
