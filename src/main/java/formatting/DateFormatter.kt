/*
 * Formats an optional date; no date gives an empty text.
 */
package formatting

import java.text.DateFormat
import java.util.Date

object DateFormatter {
    @JvmStatic
    fun format(format: DateFormat, date: Date?): String = date?.let { format.format(it) } ?: ""
}
