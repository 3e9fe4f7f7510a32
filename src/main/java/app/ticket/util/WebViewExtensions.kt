/*
 * Web view helpers for the flows that run in a WebView.
 */
package app.ticket.util

import android.webkit.WebView

/** Gives the web view focus once a page has loaded, so the page's form fields take keyboard input. */
fun WebView.handlePageFinished() {
    if (!hasFocus()) requestFocus()
}
