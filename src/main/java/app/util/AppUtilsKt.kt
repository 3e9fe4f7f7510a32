/*
 * Gathers Kotlin extension and top-level helpers used across the app: string slicing and decoding,
 * date formatting in the city time zone, cached-file lookup for network and line plans,
 * drawer-menu placement, ticket validity checks and launching other apps. The helpers keep no
 * state of their own; date helpers read the time zone from AppConfiguration, and the ticket checks
 * all go through ticketTimeZone() so start and end dates are parsed in the same zone. The plan
 * helpers chain together: the last URL segment becomes a file name, which cachedFile pairs with
 * the plan's checksum.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.util.Base64
import android.widget.TextView
import app.api.AccountApi
import app.api.TorrolixPassAuthManager as PassAuthManager
import logging.Logger
import app.ticket.util.parseDateTime
import app.ticket.util.toTimeZone
import fr.torrolix.catp.repo.model.PlanLine
import fr.torrolix.catp.repo.model.PlanReseau
import fr.torrolix.grandlac.legacy.model.TorrolixTicket
import com.xwray.groupie.GroupAdapter
import java.io.File
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ui.menu.MenuDrawerItem

fun GroupAdapter<*>.addAppLink(activity: Activity) {
    // The item's click first tries to open the installed app and falls back to its store page only
    // when launchAppIfInstalled reports it is missing.
    add(
        MenuDrawerItem("App'SMARTEVREUX", "http://cdn.example/admin/data/logo_home.png") {
            if (!activity.launchAppIfInstalled("clicapack.com.clicapackapp.GEA")) {
                activity.openInStore("clicapack.com.clicapackapp.GEA")
            }
        }
    )
}

/**
 * For "[12,\"Paris\"]" the first comma is at 3, so this returns "12", skipping the first
 * character.
 */
fun String.extractFirstField(): String =
    substring(1, this.indexOf(","))

/**
 * Starts two characters past the first comma and drops the last two, so "[12,\"Paris\"]" gives
 * "Paris".
 */
fun String.extractQuotedValue(): String =
    substring(this.indexOf(",") + 2, this.length - 2)

fun String.base64Decode(): String =
    try {
        // Decoding failures are logged and give an empty string instead of throwing; the decoded
        // bytes are read as UTF-8.
        String(Base64.decode(this, Base64.DEFAULT))
    } catch (e: Exception) {
        Logger.logError(e)
        ""
    }

/**
 * The 16 digest bytes become 32 lowercase hex characters through toHexString.
 */
fun String.md5(): String =
    MessageDigest.getInstance("MD5")
        .digest(toByteArray())
        .toHexString()

// Unparsable dates give 0
fun String.isoDateToSeconds(): Long {
    var seconds = 0L
    try {
        // The pattern has no zone, so the text is read in the device's default time zone;
        // milliseconds are truncated to whole seconds.
        seconds = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).parse(this).time / 1000
    } catch (e: Exception) {
    }
    return seconds
}

fun String.isPoitiers(): Boolean =
    "poitiers".lowercase() == this.lowercase()

fun Date.formatTime(): String {
    // The pattern follows the device's 12 or 24 hour setting, but the clock shown is the city's
    // time zone, not the device's.
    val timeFormat = android.text.format.DateFormat.getTimeFormat(appContext)
    timeFormat.timeZone = AppConfiguration.cityTimeZone
    return timeFormat.format(this)
}

fun Date.formatDate(): String {
    val dateFormat = android.text.format.DateFormat.getDateFormat(appContext)
    dateFormat.timeZone = AppConfiguration.cityTimeZone
    return dateFormat.format(this)
}

fun formatDateTime(time: Long): String =
    Date(time).formatDateTime()

fun Date.formatDateTime(): String =
    "${formatDate()} ${formatTime()}"

fun formatTime(time: Long): String =
    Date(time).formatTime()

fun formatFrenchDateTime(stringDate: String?): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    if (stringDate != null) {
        try {
            val date = sdf.parse(stringDate)
            // Hour and minute are joined by a literal h, such as 14h07; null or unparsable input
            // gives an empty string.
            return SimpleDateFormat("dd MMMM yyyy à HH'h'mm", Locale.FRANCE).format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    return ""
}

fun describePlanLine(line: PlanLine?): String =
    line?.url?.let(::lastPathSegment) ?: "null"

fun describePlanReseau(reseau: PlanReseau?): String =
    reseau?.url?.let(::lastPathSegment) ?: "null"

/**
 * A trailing slash yields an empty segment, and a null URL yields the text "null".
 */
fun lastPathSegment(url: String?): String =
    url?.split(Regex("/"))?.last() ?: "null"

fun String.cachedFile(checksum: String?): File? =
    if (checksum != null) {
        // Only an existing regular file is returned; a missing file or a null checksum gives null.
        LocalStorage.getExternalFileInFolder(checksum, this)
            .takeIf(File::isFile)
    } else null

fun cachedFileForLine(line: PlanLine?): File? =
    if (line == null) null else describePlanLine(line).cachedFile(line.checksum)

fun cachedFileForReseau(reseau : PlanReseau?): File? =
    if (reseau == null) null else describePlanReseau(reseau).cachedFile(reseau.checksum)

/**
 * Returns the index just after the drawer item titled beforeItem, so an item inserted there
 * follows it; with no match it returns itemCount, the loop's upper bound. Items A, B, C with beforeItem
 * B give 2.
 */
fun GroupAdapter<*>.indexOfItem(beforeItem: String): Int {
    if (itemCount == 0) {
        return 0
    }

    for (i in 0 until itemCount) {
        val item = getItem(i)
        if (item is MenuDrawerItem && item.title == beforeItem) {
            return i + 1
        }
    }

    return itemCount
}

// Time zone of the ticket info, falling back to the ticket's own one
fun TorrolixTicket.ticketTimeZone(): TimeZone =
    ticketInfo?.timezone?.toTimeZone()
        ?: this.timezone.toTimeZone()

fun TorrolixTicket.isTicketExpired(): Boolean {
    val timeZone = ticketTimeZone()
    val now = Calendar.getInstance(timeZone).time
    // The reservation end date wins over the ticket end date when both parse.
    val endReservationDate: Date? = ticketInfo?.ticketEndDate?.parseDateTime(timeZone)
    val endTicketDate: Date? = ticketInfo?.endDate?.parseDateTime(timeZone)
    val ticketValidEndDate: Date? = endReservationDate ?: endTicketDate

    // A ticket with no usable end date counts as expired.
    return ticketValidEndDate?.let { now.after(it) } ?: true
}

fun TorrolixTicket.isTicketValidNow(): Boolean {
    val timeZone = ticketTimeZone()

    val validStartDate: Date? = ticketInfo?.startDate?.parseDateTime(timeZone)

    // NOW, one second ahead
    val nowPlus1Second = System.currentTimeMillis() + 1000
    val validNow = Date(nowPlus1Second)

    val endTicketDate: Date? = ticketInfo?.endDate?.parseDateTime(timeZone)

    // Both bounds are strict and both dates are required; thanks to the added second, a ticket
    // whose start is the current instant already counts as valid.
    return validStartDate != null
            && endTicketDate != null
            && validNow.after(validStartDate)
            && validNow.before(endTicketDate)
}

fun TorrolixTicket.isEndDatePassed(): Boolean {
    val timeZone = ticketTimeZone()
    val now = Calendar.getInstance(timeZone).time
    // Only endDate is checked here; ticketEndDate is ignored, unlike in isTicketExpired.
    val endTicketDate: Date? = ticketInfo?.endDate?.parseDateTime(timeZone)

    return now.after(endTicketDate)
}

fun Any.logValue() {
    Logger.log(this.toString())
}

fun Activity.launchAppIfInstalled(packageName: String): Boolean {
    return try {
        // Throws NameNotFoundException when the package is absent, so the launch is skipped and
        // false is returned.
        packageManager.getPackageInfo(packageName, 0)
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
        true
    } catch (e: PackageManager.NameNotFoundException) {
        Logger.logError(e)
        false
    }
}

fun Activity.openInStore(packageName: String) {
    try {
        // Tries the store app's market scheme first and falls back to the web page when no
        // activity handles it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

fun TextView.setHtmlText(bodyData: String) {
    val bodyText =
        if (Build.VERSION.SDK_INT >= 24)
            Html.fromHtml(bodyData, Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(bodyData)

    text = bodyText
}

fun Long?.formatIsoDate(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)

    return this?.let { sdf.format(Date(it)) } ?: ""
}

fun ByteArray.toHexString(): String =
    joinToString("") {
        // A negative byte prints as its unsigned value, so each byte always gives two characters,
        // such as 10 giving "0a".
        String.format("%02x", it)
    }

// Returns the builder unchanged; the interceptor is not added
fun OkHttpClient.Builder.withInterceptor(interceptor: Interceptor): OkHttpClient.Builder =
    this

fun isNotLoggedIn(isDocumentSubmenu: Boolean = false) =
    when {
        // In the document submenu, an anonymous pass session also counts as not logged in.
        isDocumentSubmenu -> PassAuthManager.instance.service.isAnonymous() || !AccountApi.instance.isLogged()
        else -> !AccountApi.instance.isLogged()
    }

val Any?.isNull: Boolean
    get() = this === null

val Any?.isNotNull: Boolean
    get() = this !== null
