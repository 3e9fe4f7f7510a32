/*
 * Eight period values, paired S and R for year, month, week and day.
 */
package fr.torrolix.ticket.common.model

enum class ITorrolixWalletAlgorithmProtoV1TicketPeriods {
    SYEAR,
    RYEAR,
    SMONTH,
    RMONTH,
    SWEEK,
    RWEEK,
    SDAY,
    RDAY
}
