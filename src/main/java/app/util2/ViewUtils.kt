/*
 * Null-safe visibility helpers and a margin setter that changes only the sides it is given.
 */
package app.util2

import android.view.View
import android.view.ViewGroup

fun show(view: View?) {
    if (null != view) {
        view.visibility = View.VISIBLE
    }
}

fun hide(view: View?) {
    if (null != view) {
        // GONE also frees the space the view took in layout.
        view.visibility = View.GONE
    }
}

fun invisible(view: View?) {
    // INVISIBLE keeps the view's space in layout, unlike hide, which uses GONE.
    if (null != view) {
        view.visibility = View.INVISIBLE
    }
}
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // A view whose params are not margin params is left unchanged.
    val params = (layoutParams as? ViewGroup.MarginLayoutParams)
    // A null argument keeps the current margin, so setMargins(top = 16) changes only the top.
    params?.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    if (params != null) {
        // Reassigning the params makes the view apply the new margins.
        layoutParams = params
    }
}
