/*
 * The legacy tickets' expiry rule: a ticket is expired once its end date, read in the ticket's
 * time zone, lies more than 24 hours in the past.
 */
package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateHelper {
    @JvmStatic
    fun isExpired(endDate: String?, timezone: String?): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        if (timezone != null) format.timeZone = TimeZone.getTimeZone(timezone)
        val end = try {
            format.parse(endDate ?: return false)
        } catch (e: ParseException) {
            return false
        } ?: return false
        return System.currentTimeMillis() - end.time > TimeUnit.HOURS.toMillis(24)
    }
}
