/*
 * The splash's update check: reads version.json from the app's storage folder and, when a newer
 * version is published, asks the user to update. A mandatory update only offers to update or to
 * close the app; an optional one can be postponed and is shown at most maxDisplayCount times.
 * When the app is up to date, or the check cannot be made, the flow goes on through onLater.
 */
package versiondialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import versioncheck.VersionCheck

class UpdateDialog private constructor(private val builder: Builder) {

    interface Listener {
        fun onClose()
        fun onUpdate(checkVersion: VersionCheck)
        fun onLater()
        fun onCancel()
    }

    class Builder(
        val context: Context,
        val storageFolder: String,
        val title: String,
        val forceText: String,
        val actionText: String,
        val cancelText: String
    ) {
        var notForceText: String = forceText
        var version: String = "0"
        var listener: Listener? = null
        var maxDisplayCount: Int = Int.MAX_VALUE

        fun setNotForceText(text: String) = apply { notForceText = text }
        fun setVersion(version: String) = apply { this.version = version }
        fun setListener(listener: Listener) = apply { this.listener = listener }
        fun setMaxDisplayCount(count: Int) = apply { maxDisplayCount = count }
        fun build() = UpdateDialog(this)
    }

    private val mainThread = Handler(Looper.getMainLooper())
    private val prefs = builder.context.getSharedPreferences("update_dialog", Context.MODE_PRIVATE)

    /** Fetches the published version in the background, then answers on the main thread. */
    fun show() {
        Thread {
            val check = try {
                fetch()
            } catch (e: Exception) {
                null
            }
            mainThread.post { onChecked(check) }
        }.start()
    }

    private fun fetch(): VersionCheck {
        val connection = URL(builder.storageFolder.trimEnd('/') + "/version.json").openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        try {
            return Gson().fromJson(connection.inputStream.bufferedReader().readText(), VersionCheck::class.java)
        } finally {
            connection.disconnect()
        }
    }

    private fun onChecked(check: VersionCheck?) {
        val listener = builder.listener
        if (check == null || !check.isNewerThan(builder.version)) {
            listener?.onLater()
            return
        }
        val shownKey = "shown_" + check.version
        val shown = prefs.getInt(shownKey, 0)
        if (!check.force && shown >= builder.maxDisplayCount) {
            listener?.onLater()
            return
        }
        prefs.edit().putInt(shownKey, shown + 1).apply()
        val dialog = AlertDialog.Builder(builder.context)
            .setTitle(builder.title)
            .setMessage(if (check.force) builder.forceText else builder.notForceText)
            .setPositiveButton(builder.actionText) { _, _ -> listener?.onUpdate(check) }
        if (check.force) {
            dialog.setCancelable(false).setNegativeButton(builder.cancelText) { _, _ -> listener?.onClose() }
        } else {
            dialog.setNegativeButton(builder.cancelText) { _, _ -> listener?.onLater() }
                .setOnCancelListener { listener?.onCancel() }
        }
        dialog.show()
    }
}
