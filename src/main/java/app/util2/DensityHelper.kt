/*
 * Converts dp values to whole pixels using the screen density.
 */
package app.util2

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

object DensityHelper {
    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return An int value to represent px equivalent to dp depending on device density
     */
    fun toPx(dp: Float, context: Context): Int {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // The factor is densityDpi over 160. At 480 dpi it is 3, so 4.5 dp gives 13.5, which
        // roundToInt turns into 14.
        return (dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }
}
