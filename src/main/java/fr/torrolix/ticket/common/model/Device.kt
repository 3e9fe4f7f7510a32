/*
 * Describes this device for the ticket service's login: platform, OS version, maker, model and
 * the app's package and version, as JSON text.
 */
package fr.torrolix.ticket.common.model

import android.content.Context
import android.os.Build
import com.google.gson.Gson

object Device {
    fun toJson2(context: Context): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return Gson().toJson(
            mapOf(
                "platform" to "android",
                "osVersion" to Build.VERSION.RELEASE,
                "manufacturer" to Build.MANUFACTURER,
                "model" to Build.MODEL,
                "appId" to context.packageName,
                "appVersion" to packageInfo.versionName
            )
        )
    }
}
