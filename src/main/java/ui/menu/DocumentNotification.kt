/*
 * Supplies the drawable shown at the end of a drawer row.
 */
package ui.menu

import androidx.annotation.DrawableRes

interface DocumentNotification {
    @DrawableRes
    fun getIconRes(): Int
}
