/*
 * Small helpers for view visibility, fragment visibility, keyboard hiding and the state of a
 * swipe-refresh layout.
 */
package app.util

import app.util.appContext as contextApp
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import androidx.core.content.ContextCompat

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

val Activity.rootView: View get() = window.decorView.findViewById(android.R.id.content)

/**
 * Collapse the sliding panel
 */
fun SlidingUpPanelLayout.collapsePanel() {
    panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
}

/**
 * Check if the fragment view is visible on screen
 */
fun Fragment.isFragmentDisplayed(): Boolean {
    // getLocalVisibleRect is false when the view is entirely off-screen, and the Rect it fills is
    // thrown away.
    return view != null && view!!.getLocalVisibleRect(Rect())
}

fun TextView.setTextOrHide(value: String?) {
    // Null, empty or whitespace-only text makes the view INVISIBLE, so it keeps its layout space,
    // unlike hide, which uses GONE. For example, "  " becomes invisible.
    if (value.isNullOrEmpty() || value.trim().isEmpty()) {
        makeInvisible()
    } else {
        show()
        text = value
    }
}

fun EditText.hideKeyboard() {
    clearFocus()
    isFocusable = false
    isFocusableInTouchMode = true
    val imm = contextApp.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is hidden through this view's window token with no flags.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun getDrawable(@DrawableRes drawable: Int) = ContextCompat.getDrawable(contextApp, drawable)

fun SwipeRefreshLayout.startRefreshing() {
    // The layout is enabled before the spinner starts. The guard skips the call when it is already
    // refreshing.
    if (!isRefreshing) {
        isEnabled = true
        isRefreshing = true
    }
}

fun SwipeRefreshLayout.stopRefreshing() {
    if (isRefreshing) {
        // The spinner stops before the layout is disabled, which also blocks pull-to-refresh until
        // startRefreshing is called again.
        isRefreshing = false
        isEnabled = false
    }
}
