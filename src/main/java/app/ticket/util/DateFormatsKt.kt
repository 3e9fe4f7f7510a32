/*
 * Converts between Date and text using fixed patterns or the device's locale settings. Most
 * helpers build a fresh SimpleDateFormat on each call. A non-null timezone overrides the
 * formatter's zone, while null leaves its default zone. Parsers return null or an empty string on
 * failure, except formatMediumDate, which throws.
 */
package app.ticket.util

import android.annotation.SuppressLint
import app.checkout.flow.DateUtils
import app.res.App
import logging.Logger
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.formatDate(timezone: TimeZone? = TimeZone.getDefault()) : String {
    val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    if (timezone != null) {
        format.timeZone = timezone
    }
    return format.format(this)
}

/**
 * Reformats "yyyy-MM-dd HH:mm:ss" text as dd/MM/yyyy and drops the time part.
 */
@SuppressLint("SimpleDateFormat")
fun String?.toDisplayDate(): String {
    val isoTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val displayFormat = SimpleDateFormat("dd/MM/yyyy")

    return try {
         // parse throws on a null receiver or on text that does not match, and both cases end in
         // the empty-string fallback.
         displayFormat.format(isoTime.parse(this))
    } catch (e: Exception) { "" }
}

// First day of the current month
fun getCurrentMonthYear(): Date? {
    // Calendar.MONTH is zero-based, so index 0 becomes "01" after adding one and padding. Parsing
    // "MM/yyyy" then yields midnight in the default zone.
    val month = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString().padStart(2, '0')
    val year = Calendar.getInstance().get(Calendar.YEAR).toString()

    val format = SimpleDateFormat("MM/yyyy", Locale.getDefault())
    return try {
        format.parse("$month/$year")
    } catch (ex: Exception) { null }
}

/**
 * Reads a zone-less "yyyy-MM-ddTHH:mm:ss" value in the given zone, and logs and returns null when
 * parsing fails.
 */
fun String.parseDateTime(timezone: TimeZone?): Date? {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    if (timezone != null) {
        format.timeZone = timezone
    }

    return try {
        val date = format.parse(this)
        date
    } catch (ex: Exception) {
        Logger.logException(ex, "Error parsing")
        null
    }
}

/**
 * Throws ParseException for text that does not start with yyyy-MM-dd. The output uses the default
 * locale's SHORT date style.
 */
@Throws(ParseException::class)
fun String.formatMediumDate(): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val date = inputFormat.parse(this)
    return DateFormat.getDateInstance(DateFormat.SHORT).format(date)
}

/**
 * A getter, so every access asks Android again for the user's date format through the app context.
 */
val dateFormat2: DateFormat get() = android.text.format.DateFormat.getDateFormat(App.getContext())
fun Date.formatLocalDate(timezone: TimeZone? = TimeZone.getDefault()): String {
    val f = dateFormat2
    if (timezone != null) {
        f.timeZone = timezone
    }
    return f.format(this)
}

val timeFormat2: DateFormat get() = android.text.format.DateFormat.getTimeFormat(App.getContext())
fun Date.formatTime(timezone: TimeZone?): String {
    val f = timeFormat2
    if (timezone != null) {
        f.timeZone = timezone
    }
    return f.format(this)
}

fun String.toTimeZone() : TimeZone {
    return DateUtils.getTimeZone(this)
}

fun formatTomorrow(timezone: TimeZone? = TimeZone.getDefault()): String {
    val cal = Calendar.getInstance()
    // The day is added in the default zone, but formatting uses the given zone, so near midnight
    // the shown dd/MM can differ.
    cal.add(Calendar.DAY_OF_YEAR, 1)

    val date = cal.time
    val format = SimpleDateFormat("dd/MM", Locale.getDefault())
    if (timezone != null) {
        format.timeZone = timezone
    }
    return format.format(date)
}

/**
 * Works like parseDateTime but takes any pattern and logs nothing. Unmatched text returns null.
 */
fun String.parseDate(timezone: TimeZone? = TimeZone.getDefault(), pattern: String = "yyyy-MM-dd'T'HH:mm:ss"): Date? {
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    if (timezone != null) {
        format.timeZone = timezone
    }
    return try {
        val date = format.parse(this)
        date
    } catch (ex: Exception) {
        null
    }
}
