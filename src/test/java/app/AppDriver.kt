package app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * Drives the app under Robolectric as a user would: starts the backend stand-in, launches the
 * manifest's launcher activity, lets the main looper and the background work run, and opens the
 * activities the app starts.
 */
object AppDriver {
    val app get() = RuntimeEnvironment.getApplication()

    fun launch(): Activity {
        BackendStandIn.start()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(intent)
    }

    /** The activity opened last. */
    var current: Activity? = null

    fun open(intent: Intent): Activity {
        startProviders()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { current = it }
    }

    /** Creates the manifest's content providers, as Android does before the first activity (Robolectric does not). */
    private var providersStartedFor: Any? = null

    private fun startProviders() {
        if (providersStartedFor === app) return
        providersStartedFor = app
        // FileProvider keeps its paths per authority for the process; each test's app has new directories.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(android.content.ContentProvider::class.java)).create(it) }
    }

    /** Answers the permission request [current] made last, as a user tapping allow (or deny). */
    fun answerPermissions(allow: Boolean = true) {
        val activity = current ?: return
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** Runs the main looper until [done] holds or [timeoutMs] passes; background threads keep running meanwhile. */
    fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /**
     * The next activity the app has asked to start, opened; null when it started none within [timeoutMs].
     * Permission requests on the way are allowed, as a user would.
     */
    fun nextActivity(timeoutMs: Long = 10_000): Activity? {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            settle(end - System.currentTimeMillis()) { shadowOf(app).peekNextStartedActivity() != null || current?.let { shadowOf(it).peekNextStartedActivity() } != null }
            val next = shadowOf(app).nextStartedActivity ?: current?.let { shadowOf(it).nextStartedActivity } ?: return null
            if (next.action != "android.content.pm.action.REQUEST_PERMISSIONS") return open(next)
            answerPermissions()
        }
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
