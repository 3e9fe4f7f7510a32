/*
 * Camera settings of the QR scanner: the target resolution of its use cases is the screen's size,
 * held in the portrait orientation the scanner shows.
 */
package camera

import android.content.Context
import android.util.Size

object CameraUtils {
    fun getTargetResolution(context: Context, lensFacing: Int): Size? {
        val metrics = context.resources.displayMetrics
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0) return null
        return Size(minOf(metrics.widthPixels, metrics.heightPixels), maxOf(metrics.widthPixels, metrics.heightPixels))
    }
}
