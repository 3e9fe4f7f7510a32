/*
 * Wraps the exception in a new Throwable, logs it through Timber and records it with Firebase
 * Crashlytics.
 */
package app.checkout.flow

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object CrashReporter {
    @JvmStatic
    fun reportException(exception: Exception) {
        val throwable = Throwable(exception)
        Timber.e(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
