/*
 * A WebView that carries a Boolean subject and makes the protected computeVerticalScrollRange()
 * readable from outside.
 */
package fr.torrolix.grandlac.utils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import sj.awc_2

class ReactiveWebView(
        context: Context,
        attrs: AttributeSet
) : WebView(
        context,
        attrs) {
    
    val subject: awc_2<Boolean> = awc_2.F0()

    val verticalScrollRange: Int
        get() = computeVerticalScrollRange()
}
