/*
 * The published version of the app, read from version.json in the app's storage folder on the
 * backend: the latest version, whether installing it is mandatory, and where to get it.
 */
package versioncheck

import com.google.gson.annotations.SerializedName

class VersionCheck(
    @SerializedName("version") val version: String,
    @SerializedName("force") val force: Boolean,
    @SerializedName("update") val update: Update
) {
    class Update(@SerializedName("url") val url: String)

    /** True when this published version is newer than the given one, compared number by number ("4.10" > "4.9"). */
    fun isNewerThan(current: String): Boolean {
        val latest = version.split(".").map { it.toIntOrNull() ?: 0 }
        val installed = current.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(latest.size, installed.size)) {
            val diff = latest.getOrElse(i) { 0 } - installed.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
