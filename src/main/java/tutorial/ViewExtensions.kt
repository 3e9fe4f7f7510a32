/*
 * Window measures the ticket screens lay their views out with.
 */
@file:JvmName("ViewExtensions")

package tutorial

import android.content.Context

/** Height of the system status bar in pixels, 0 when the platform does not define it. */
fun statusBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}
