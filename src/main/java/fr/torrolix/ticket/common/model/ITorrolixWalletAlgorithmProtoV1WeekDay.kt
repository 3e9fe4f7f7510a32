/*
 * Seven week days with Monday first, so MONDAY has ordinal 0.
 */
package fr.torrolix.ticket.common.model

enum class ITorrolixWalletAlgorithmProtoV1WeekDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
