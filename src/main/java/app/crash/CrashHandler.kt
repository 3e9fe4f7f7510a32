/*
 * Installs a process-wide uncaught-exception handler that runs extra steps for throwables accepted
 * by InstrumentUtility.isSDKRelatedException. For those it calls ExceptionAnalyzer.execute and then
 * save() on the result of InstrumentData.Builder.build(e, CrashReport). It then always forwards to the default handler that was installed before it.
 * enable must be called for any of this to happen and installs the handler only once.
 * reportCrashes maps the entries from listExceptionReportFiles(), keeps the valid ones, sorts them and
 * posts them under "crash_reports", and ReportUploadCallback calls clear() on the list after a successful
 * response.
 */
package app.crash

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.lang.Thread.UncaughtExceptionHandler
import org.json.JSONArray
import org.json.JSONException

class CrashHandler private constructor(
    private val previousHandler: UncaughtExceptionHandler?
) : UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (InstrumentUtility.isSDKRelatedException(e)) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(
                e,
                InstrumentData.Type.CrashReport
            ).save()
        }
        // Chaining keeps the earlier default behaviour after local processing; when there was no
        // previous handler, handling stops here.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private val TAG = CrashHandler::class.java.canonicalName
        /**
         * Holds the single installed handler; it is non-null after the first enable, which makes
         * later calls return early.
         */
        private var instance: CrashHandler? = null

        fun reportCrashes() {
            // Returns without uploading anything when data processing is restricted.
            if (Utility.isDataProcessingRestricted) return

            val errorList = InstrumentUtility.listExceptionReportFiles()
                .map { InstrumentData.Builder.load(it) }
                .filter { it.isValid }
                .sortedWith(CrashReportComparator)
            val array = JSONArray()
            // at most five reports are sent at once
            for (i in 0 until minOf(errorList.size, 5)) {
                array.put(errorList[i])
            }
            InstrumentUtility.sendReports(
                "crash_reports",
                array,
                ReportUploadCallback(errorList.take(5))
            )
        }

        /**
         * Synchronized on the companion so concurrent calls cannot install two handlers or capture
         * one as the other's previous handler.
         */
        @Synchronized
        fun enable() {
            // This upload runs on every call where auto-logging of app events is on, even when the handler is already
            // installed.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) reportCrashes()
            if (instance != null) {
                val debugMessage = "Already enabled!"
                Log.w(TAG, debugMessage)
                return
            }
            // Captures the current default before replacing it, so the previous handler is chained
            // rather than lost.
            instance = CrashHandler(
                previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            )
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        class ReportUploadCallback(private val reports: List<InstrumentData>) : GraphRequest.Callback {
            override fun onCompleted(response: GraphResponse) {
                try {
                    // Reports are acknowledged only when error is null and jsonObject has "success" set
                    // to true; a missing key throws JSONException, which is swallowed, so nothing
                    // is acknowledged.
                    if (response.error == null) {
                        if (response.jsonObject?.getBoolean("success") == true) {
                            reports.forEach { it.clear() }
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        }

        object CrashReportComparator : Comparator<InstrumentData> {
            /**
             * The !! operators throw NullPointerException if either element is null; ordering
             * otherwise comes entirely from InstrumentData.compareTo.
             */
            override fun compare(o1: InstrumentData?, o2: InstrumentData?) = o1!!.compareTo(o2!!)
        }
    }
}
