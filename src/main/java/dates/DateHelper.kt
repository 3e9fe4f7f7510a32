/*
 * Age checks of the legacy tickets' dates ("yyyy-MM-ddTHH:mm:ss" in the ticket's zone).
 */
package dates

import app.ticket.util.parseDateTime
import app.ticket.util.toTimeZone
import java.util.Date
import java.util.concurrent.TimeUnit

object DateHelper {
    /** True once the end date is more than 24 hours past; a missing or unreadable date is not expired. */
    @JvmStatic
    fun isExpired(endDate: String?, timezone: String?): Boolean {
        val end = endDate?.parseDateTime(timezone?.toTimeZone()) ?: return false
        return Date().time - end.time > TimeUnit.HOURS.toMillis(24)
    }
}
