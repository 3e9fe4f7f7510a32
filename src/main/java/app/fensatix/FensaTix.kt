/*
 * Records objects whose code threw once reporting is switched on, and logs and sends the throwable
 * only in debuggable builds. enable must run before reportCrash does anything, and the flag and
 * the set are shared across the whole process.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    // Use a weak reference set to avoid memory leaks
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /**
     * Starts false, so every reportCrash call before enable returns at once and records nothing.
     */
    private var reportingEnabled: Boolean = false

    @JvmStatic
    fun enable() {
        reportingEnabled = true
    }

    /**
     * Records the object as crashing and, when debuggable, logs and reports the throwable.
     */
    @JvmStatic
    fun reportCrash(t: Throwable?, o: Any) {
        if (!reportingEnabled) {
            return
        }
        // The object is recorded before the debuggable check, so isReported becomes true in every
        // build.
        reportedObjects.add(o)

        if (FacebookSdk.isDebugEnabled()) {
            ExceptionAnalyzer.execute(t)
            InstrumentData.Builder.build(t, InstrumentData.Type.CrashShield).save()
        }

        rethrowOnMain(t)
    }

    /**
     * True if the object that is passed as a parameter to a crash shield report call,
     * has already been reported.
     */
    @JvmStatic
    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }

    @JvmStatic
    fun rethrowOnMain(throwable: Throwable?) {
        // isDebugMode returns false, so nothing is ever posted to the main looper.
        if (isDebugMode()) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(throwable)
            }
        }
    }

    @JvmStatic
    fun isDebugMode(): Boolean = false
}
