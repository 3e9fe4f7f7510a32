/*
 * Installs a process-wide uncaught-exception handler that runs extra steps for throwables accepted
 * by awg_2.awg. For those it calls awb_2.awc and then awh() on the result of awc_2.awb_2.awc(e,
 * CrashReport). It then always forwards to the default handler that was installed before it.
 * enable must be called for any of this to happen and installs the handler only once.
 * reportCrashes maps the entries from awg_2.c(), keeps those passing awg(), sorts them and posts
 * them under "crash_reports", and ReportUploadCallback calls awb() on the list after a successful
 * response.
 */
package app.crash

import a5.h_2
import a5.i_2
import a5.l_2
import android.util.Log
import java.lang.Thread.UncaughtExceptionHandler
import org.json.JSONArray
import org.json.JSONException
import p5.v_2
import r5.awb_2
import r5.awc_2
import r5.awg_2

class CrashHandler private constructor(
    private val previousHandler: UncaughtExceptionHandler?
) : UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (awg_2.awg(e)) {
            awb_2.awc(e)
            awc_2.awb_2.awc(
                e,
                awc_2.awd_2.CrashReport
            ).awh()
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
            // Returns without uploading anything when v_2.M() is true.
            if (v_2.M()) return

            val errorList = awg_2.c()
                .map { awc_2.awb_2.awe(it) }
                .filter { it.awg() }
                .sortedWith(CrashReportComparator)
            val array = JSONArray()
            // at most five reports are sent at once
            for (i in 0 until minOf(errorList.size, 5)) {
                array.put(errorList[i])
            }
            awg_2.e(
                "crash_reports",
                array,
                ReportUploadCallback(errorList)
            )
        }

        /**
         * Synchronized on the companion so concurrent calls cannot install two handlers or capture
         * one as the other's previous handler.
         */
        @Synchronized
        fun enable() {
            // This upload runs on every call where h_2.c() holds, even when the handler is already
            // installed.
            if (h_2.c()) reportCrashes()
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

        class ReportUploadCallback(private val reports: List<awc_2>) : i_2.awc_2 {
            override fun awc(response: l_2) {
                try {
                    // Reports are acknowledged only when awc() is null and awe() has "success" set
                    // to true; a missing key throws JSONException, which is swallowed, so nothing
                    // is acknowledged.
                    if (response.awc() == null) {
                        if (response.awe()?.getBoolean("success") == true) {
                            reports.forEach { it.awb() }
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        }

        object CrashReportComparator : Comparator<awc_2> {
            /**
             * The !! operators throw NullPointerException if either element is null; ordering
             * otherwise comes entirely from awc_2.awc.
             */
            override fun compare(o1: awc_2?, o2: awc_2?) = o1!!.awc(o2!!)
        }
    }
}
