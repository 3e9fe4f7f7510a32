/*
 * Maps a zero-based position to a V1 week day, starting at Sunday: index 0 gives SUNDAY and index
 * 6 gives SATURDAY.
 */
package fr.torrolix.ticket.common.model

private val weekDayIndex = listOf(
    ITorrolixWalletAlgorithmProtoV1WeekDay.SUNDAY,
    ITorrolixWalletAlgorithmProtoV1WeekDay.MONDAY,
    ITorrolixWalletAlgorithmProtoV1WeekDay.TUESDAY,
    ITorrolixWalletAlgorithmProtoV1WeekDay.WEDNESDAY,
    ITorrolixWalletAlgorithmProtoV1WeekDay.THURSDAY,
    ITorrolixWalletAlgorithmProtoV1WeekDay.FRIDAY,
    ITorrolixWalletAlgorithmProtoV1WeekDay.SATURDAY
)
