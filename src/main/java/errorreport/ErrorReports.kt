/*
 * Collects error logs saved as JSON files in the report directory, keeps the ones that can be
 * sent, orders them and uploads up to 1000 in one request. Files are deleted only when the
 * response has no error and its body reports success; otherwise they stay on disk for the next
 * call. writeErrorLog drops any exception, so logging never throws into its caller.
 */
package errorreport

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.errorreport.ErrorReportData as ErrorReport
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.io.FilenameFilter

object ErrorReports {
    @JvmStatic
    fun sendIfEnabled() {
        // Sending is skipped entirely while error reporting is disabled in the app context.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) sendReports()
    }

    @JvmStatic
    fun writeErrorLog(log: String?) {
        // Any failure while building or writing the report is dropped here.
        try {
            ErrorReport(log).save()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun listReportFiles(): Array<File> {
        val dir = InstrumentUtility.getInstrumentReportDir()
        // A null report directory yields an empty array, so sendReports then posts an empty batch.
        return if (dir != null) dir.listFiles(ErrorLogFilter) else emptyArray()
    }

    @JvmStatic
    fun sendReports() {
        // A restricted session sends nothing and leaves every file in place.
        if (Utility.isDataProcessingRestricted) return
        val reports = listReportFiles()
        val sendable = reports.map(::ErrorReport)
            .filter(ErrorReport::isValid)
            .toMutableList()
        // Ordering uses ErrorReport's own compareTo, so the batch holds the first reports in that
        // order.
        sendable.sortWith(ReportComparator)
        val batch = JSONArray()
        // At most 1000 reports are sent in one request
        for (i in 0 until sendable.size) {
            if (i >= 1000) break
            batch.put(sendable[i])
        }
        InstrumentUtility.sendReports("error_reports", batch, object : GraphRequest.Callback {
            override fun onCompleted(response: GraphResponse) {
                try {
                    if (response.error != null) return
                    val body = response.jsonObject
                    // A body without a "success" key makes getBoolean throw JSONException, which
                    // is caught below, so the files are kept.
                    if (body != null && body.getBoolean("success")) {
                        for (report in sendable.take(batch.length())) report.clear()
                    }
                } catch (ignored: JSONException) {
                }
            }
        })
    }

    private object ErrorLogFilter : FilenameFilter {
        override fun accept(dir: File, name: String): Boolean {
            // Matches names such as error_log_42.json; a name with no digits after the prefix,
            // like error_log_.json, is rejected.
            return Regex(String.format("^%s[0-9]+.json$", "error_log_")).matches(name)
        }
    }

    private object ReportComparator : Comparator<ErrorReport> {
        override fun compare(a: ErrorReport, b: ErrorReport): Int = a.compareTo(b)
    }
}
