/*
 * View extensions that show or hide a view with a ViewPropertyAnimator alpha fade, also resetting
 * any vertical translation to zero.
 */
package app.ticket.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun View.fadeIn() {
    visibility = View.VISIBLE
    alpha = 0f
    animate()
        .translationY(0f)
        .alpha(1f)
        .setListener(null)
}

fun View.fadeOut() {
    animate()
        .translationY(0f)
        .alpha(0f)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@fadeOut.visibility = View.GONE
            }
        })
}

fun View.toggle() {
    // INVISIBLE and GONE both count as hidden.
    if (visibility != View.VISIBLE) fadeIn() else fadeOut()
}
