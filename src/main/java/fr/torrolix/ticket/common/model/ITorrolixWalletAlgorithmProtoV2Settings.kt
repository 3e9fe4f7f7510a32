/*
 * Holds one settings record of the ProtoV2 wallet algorithm as fourteen fields, mostly nullable,
 * and gives it value semantics. Nine fields have a getter that only this class can assign. The
 * other five are private with no accessor, so callers see them only through toString, yet equals
 * and hashCode still cover them. Two instances are equal only when all fourteen fields match.
 */
package fr.torrolix.ticket.common.model

class ITorrolixWalletAlgorithmProtoV2Settings {
	private var ticketValidable: Boolean? = null
	/**
	 * Start and end values are kept as raw strings, so equality compares text: two spellings of
	 * the same instant are not equal.
	 */
	var ticketStartingAt: String? = null
		private set
	var ticketEndingAt: String? = null
		private set
	var ticketDurationDefinition: String? = null
		private set
	/**
	 * The only non-nullable field. It defaults to false, hashCode folds it in as 1 or 0, and
	 * toString labels it ticketDurationCapped without the is prefix.
	 */
	var isTicketDurationCapped: Boolean = false
		private set
	private var validationMaxNumber: Int? = null
	var validationMaxPassengers: Int? = null
		private set
	private var validationCourseBackTrackForbidden: Boolean? = null
	var punchDuration: Int? = null
		private set
	private var punchAccounted: Boolean? = null
	private var punchAccountingLimitPeriod: String? = null
	var punchMaxNumber: Int? = null
		private set
	var transferMaxNumber: Int? = null
		private set
	var inspectionDuration: Int? = null
		private set

	/**
	 * Checks fields in declaration order and stops at the first mismatch. == on the nullable
	 * wrappers treats two nulls as equal and treats null against a value as different, so null and
	 * 0 differ.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ITorrolixWalletAlgorithmProtoV2Settings) return false

		if (ticketValidable != other.ticketValidable) return false
		if (ticketStartingAt != other.ticketStartingAt) return false
		if (ticketEndingAt != other.ticketEndingAt) return false
		if (ticketDurationDefinition != other.ticketDurationDefinition) return false
		if (isTicketDurationCapped != other.isTicketDurationCapped) return false
		if (validationMaxNumber != other.validationMaxNumber) return false
		if (validationMaxPassengers != other.validationMaxPassengers) return false
		if (validationCourseBackTrackForbidden != other.validationCourseBackTrackForbidden) return false
		if (punchDuration != other.punchDuration) return false
		if (punchAccounted != other.punchAccounted) return false
		if (punchAccountingLimitPeriod != other.punchAccountingLimitPeriod) return false
		if (punchMaxNumber != other.punchMaxNumber) return false
		if (transferMaxNumber != other.transferMaxNumber) return false
		if (inspectionDuration != other.inspectionDuration) return false

		return true
	}

	/**
	 * Folds each field in with multiplier 31 and adds 0 for each null, so equal instances hash
	 * alike, while null and 0 give the same hash. Example: if only ticketValidable is set, to
	 * true, the result starts at 1231, and each later null step multiplies by 31, with Int
	 * overflow wrapping silently.
	 */
	override fun hashCode(): Int {
		var result = ticketValidable?.hashCode() ?: 0
		result = 31 * result + (ticketStartingAt?.hashCode() ?: 0)
		result = 31 * result + (ticketEndingAt?.hashCode() ?: 0)
		result = 31 * result + (ticketDurationDefinition?.hashCode() ?: 0)
		result = 31 * result + (if (isTicketDurationCapped) 1 else 0)
		result = 31 * result + (validationMaxNumber?.hashCode() ?: 0)
		result = 31 * result + (validationMaxPassengers?.hashCode() ?: 0)
		result = 31 * result + (validationCourseBackTrackForbidden?.hashCode() ?: 0)
		result = 31 * result + (punchDuration?.hashCode() ?: 0)
		result = 31 * result + (punchAccounted?.hashCode() ?: 0)
		result = 31 * result + (punchAccountingLimitPeriod?.hashCode() ?: 0)
		result = 31 * result + (punchMaxNumber?.hashCode() ?: 0)
		result = 31 * result + (transferMaxNumber?.hashCode() ?: 0)
		result = 31 * result + (inspectionDuration?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"ITorrolixWalletAlgorithmProtoV2Settings(ticketValidable=$ticketValidable, ticketStartingAt=$ticketStartingAt, ticketEndingAt=$ticketEndingAt, ticketDurationDefinition=$ticketDurationDefinition, ticketDurationCapped=$isTicketDurationCapped, validationMaxNumber=$validationMaxNumber, validationMaxPassengers=$validationMaxPassengers, validationCourseBackTrackForbidden=$validationCourseBackTrackForbidden, punchDuration=$punchDuration, punchAccounted=$punchAccounted, punchAccountingLimitPeriod=$punchAccountingLimitPeriod, punchMaxNumber=$punchMaxNumber, transferMaxNumber=$transferMaxNumber, inspectionDuration=$inspectionDuration)"
}
