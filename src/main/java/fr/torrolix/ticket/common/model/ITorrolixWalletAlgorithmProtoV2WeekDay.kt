/*
 * Names the seven week days, Monday first, so MONDAY's ordinal is 0.
 */
package fr.torrolix.ticket.common.model

enum class ITorrolixWalletAlgorithmProtoV2WeekDay {
	MONDAY,
	TUESDAY,
	WEDNESDAY,
	THURSDAY,
	FRIDAY,
	SATURDAY,
	SUNDAY
}
