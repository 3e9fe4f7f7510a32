/*
 * Parses timestamp strings and formats dates and times with the device's locale formats. Each call
 * can take a time zone, and a null zone leaves the format's own zone in place.
 */
package app.util2

import android.util.Log
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import wallet.WalletEngine

/**
 * A getter runs again on every access and reads WalletEngine.context. The format follows the
 * user's 12- or 24-hour setting.
 */
val timeFormat: DateFormat
    get() = android.text.format.DateFormat.getTimeFormat(WalletEngine.context)

fun String.parseDate(timezone: TimeZone? = TimeZone.getDefault()): Date? {
    return try {
        // Z expects a numeric offset such as +0100 at the end. Any parse failure is logged and
        // yields null instead of throwing.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).apply { if (timezone != null) timeZone = timezone }.parse(this)
    } catch (e: Exception) {
        Log.e("Error parsing", e.message, e)
        null
    }
}

val dateFormat: DateFormat
    get() = android.text.format.DateFormat.getDateFormat(WalletEngine.context)

val longDateFormat: DateFormat
    get() = android.text.format.DateFormat.getLongDateFormat(WalletEngine.context)

fun Date.formatDate(timezone: TimeZone? = TimeZone.getDefault()): String {
    // The time zone is set on the format fetched for this call before it formats the date.
    return dateFormat.apply { if (timezone != null) timeZone = timezone }.format(this)
}

fun Date.formatLongDate(timezone: TimeZone?): String {
    return longDateFormat.apply { if (timezone != null) timeZone = timezone }.format(this)
}

fun Date.formatTime(timezone: TimeZone?): String {
    return timeFormat.apply { if (timezone != null) timeZone = timezone }.format(this)
}

fun String?.parseTimeZoneOrDefault(defaultTimeZone: TimeZone = TimeZone.getDefault()): TimeZone {
    return parseTimeZone(this) ?: defaultTimeZone
}

fun parseTimeZone(timezoneId: String?): TimeZone? {
    if (!timezoneId.isNullOrEmpty()) {
        try {
            // An unknown id makes TimeZone.getTimeZone return GMT rather than throw. So only null
            // or empty input returns null and triggers the fallback in parseTimeZoneOrDefault.
            return TimeZone.getTimeZone(timezoneId)
        } catch (e: Exception) {
            Log.v("DateUtils.kt", e.message, e)
        }
    }
    return null
}
