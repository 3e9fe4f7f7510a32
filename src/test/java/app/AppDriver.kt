package app

import android.app.Activity
import android.content.Intent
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

    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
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

    /** The next activity the app has asked to start, opened; null when it started none within [timeoutMs]. */
    fun nextActivity(timeoutMs: Long = 10_000): Activity? {
        var next: Intent? = null
        settle(timeoutMs) { shadowOf(app).peekNextStartedActivity() != null }
        next = shadowOf(app).nextStartedActivity
        return next?.let { open(it) }
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
