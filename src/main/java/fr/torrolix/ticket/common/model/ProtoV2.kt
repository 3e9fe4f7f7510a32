/*
 * Applies the same Sunday-first mapping to the V2 week-day type: index 0 is SUNDAY, index 3 is
 * WEDNESDAY and index 6 is SATURDAY, seven entries in all.
 */
package fr.torrolix.ticket.common.model

private val weekDayIndexProtoV2 = listOf(
    ITorrolixWalletAlgorithmProtoV2WeekDay.SUNDAY,
    ITorrolixWalletAlgorithmProtoV2WeekDay.MONDAY,
    ITorrolixWalletAlgorithmProtoV2WeekDay.TUESDAY,
    ITorrolixWalletAlgorithmProtoV2WeekDay.WEDNESDAY,
    ITorrolixWalletAlgorithmProtoV2WeekDay.THURSDAY,
    ITorrolixWalletAlgorithmProtoV2WeekDay.FRIDAY,
    ITorrolixWalletAlgorithmProtoV2WeekDay.SATURDAY
)
