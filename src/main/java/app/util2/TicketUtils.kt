/*
 * Derives a ticket's time zone and its enabled, visible and recent states.
 */
package app.util2

import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.parseDate
import java.util.Date
import java.util.TimeZone

fun Ticket.getTimeZone(): TimeZone {
    // Falls back to the device default when ticketInfo or its time zone text is absent.
    return ticketInfo?.timeZone?.parseTimeZoneOrDefault() ?: TimeZone.getDefault()
}

fun Ticket.isEnabled(): Boolean {
    // A null count counts as enabled; only exactly zero disables, so a negative count stays
    // enabled.
    return remainingConnections == null || remainingConnections != 0
}

fun Ticket.isVisible(): Boolean {
    return remainingPunches == null || remainingPunches != 0
}

fun Ticket.isRecent(): Boolean {
    // This is 86,400,000 ms, or 24 hours before now. A missing or unparseable end date gives
    // false.
    val threshold24hours = Date().time - 24 * 60 * 60 * 1000
    return ticketInfo?.validationEndDate?.parseDate()?.after(Date(threshold24hours)) ?: false
}
