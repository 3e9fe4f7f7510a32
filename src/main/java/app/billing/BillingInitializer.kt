/*
 * Starts one of two billing loggers once logging has been enabled. enable() sets a shared flag and
 * then calls initialize(), which does nothing until that flag is set. isPlayBillingV2 reads the
 * billing client version from the app's manifest metadata to pick the logger. Each public entry
 * first asks FensaTix whether this class is flagged, and sends any Throwable to FensaTix
 * instead of letting it reach the caller.
 */
package app.billing

import android.content.pm.PackageManager
import app.fensatix.FensaTix
import com.facebook.FacebookSdk as AppContext
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.internal.FeatureManager as FeatureFlags
import java.util.concurrent.atomic.AtomicBoolean

object BillingInitializer {
    /**
     * Only enable() sets this flag, and no shown code clears it, so initialize() is a no-op until
     * enable() has run once.
     */
    private val enabled = AtomicBoolean(false)

    @JvmStatic
    fun enable() {
        if (FensaTix.isReported(BillingInitializer::class.java)) {
            return
        }
        try {
            enabled.set(true)
            initialize()
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, BillingInitializer::class.java)
        }
    }

    @JvmStatic
    fun initialize() {
        if (FensaTix.isReported(BillingInitializer::class.java)) {
            return
        }
        try {
            if (enabled.get()) {
                // The v2 logger needs both a v2 billing library and the IapLoggingLib2 flag; if
                // either is false, the legacy logger starts.
                if (isPlayBillingV2() && FeatureFlags.isEnabled(FeatureFlags.Feature.IapLoggingLib2)) {
                    InAppPurchaseAutoLogger.startIapLogging(
                        AppContext.getApplicationContext(),
                    )
                } else {
                    InAppPurchaseActivityLifecycleTracker.startIapLogging(
                    )
                }
            }
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, BillingInitializer::class.java)
        }
    }

    /**
     * Returns true only when the metadata version's first dot-separated part is an integer of 2 or
     * more, e.g. "2.1.0" gives 2 and true, while "1.9" gives false. A missing entry or an
     * unparsable version gives false.
     */
    fun isPlayBillingV2(): Boolean {
        if (FensaTix.isReported(this)) {
            return false
        }
        try {
            val context = AppContext.getApplicationContext()
            val ai = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (ai != null) {
                val version = ai.metaData.getString(
                    "com.google.android.play.billingclient.version",
                ) ?: return false
                return version.split(".", limit = 3)[0].toInt() >= 2
            }
        } catch (e: Exception) {
            // missing metadata or an unparsable version counts as no v2 billing
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, this)
        }
        return false
    }
}
