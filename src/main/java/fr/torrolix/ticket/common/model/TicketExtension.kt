/*
 * These helpers parse and format strings in the yyyy-MM-dd'T'HH:mm:ssZ pattern, and check
 * TicketInfo dates against the current clock. A missing or unparseable date makes every ticket
 * check return false.
 */
package fr.torrolix.ticket.common.model

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String.parseDate(timezone: TimeZone? = TimeZone.getDefault()): Date?{
    val format = SimpleDateFormat(ISO8601_Z, Locale.getDefault())
    timezone?.let {
        format.timeZone = it
    }
    var date = try {
        format.parse(this)
    } catch (e: Exception) {
        Log.e("Error parsing", e.message, e)
        null
    }
    return date
}

fun Date.formatDate() : String? {
    val format = SimpleDateFormat(ISO8601_Z, Locale.US)
    return try {
        format.format(this)
    } catch (e: Exception) {
        Log.e("Error parsing", e.message, e)
        null
    }
}

fun Ticket.isTicketExpired(): Boolean{
    return this.ticketInfo?.ticketEndDate?.parseDate()?.before(Date()) ?: false
}

fun Ticket.isTicketEndedWithinDay(): Boolean{
    // This is true whenever the end date is after now minus 86,400,000 ms, so an end date still in
    // the future also counts.
    return this.ticketInfo?.ticketEndDate?.parseDate()?.after(Date(Date().time - ONE_DAY)) ?: false
}

fun Ticket.isValidationExpired(): Boolean{
    return this.ticketInfo?.validationEndDate?.parseDate()?.before(Date()) ?: false
}

fun Ticket.isValidationRecent(): Boolean{
    // The window is 3 * 60 * 1000 = 180,000 ms, which is three minutes before now.
    return this.ticketInfo?.validationStartDate?.parseDate()?.after(Date(Date().time - 3 * 60 * 1000)) ?: false
}

const val ISO8601_Z = "yyyy-MM-dd'T'HH:mm:ssZ"
const val ONE_DAY = 24*3600*1000
