/*
 * Reports whether the device's API level is at or above one of three fixed Android releases, by
 * comparing Build.VERSION.SDK_INT against their version codes.
 */
package device.sdk

import android.os.Build

object SdkVersion {
    fun isJellyBeanMr2OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
    }

    fun isOreoOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    fun isQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
