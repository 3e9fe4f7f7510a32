/*
 * Registers itself on the fragment's lifecycle at construction, so every ON_START, including
 * restarts after onStop, zeroes the view's top margin.
 */
package fr.torrolix.catp.ui.ticket

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Removes the top margin of the fragment's view each time the fragment starts.
 */
class TicketFragmentHelper(private val fragment: Fragment) : LifecycleObserver {

    init {
        fragment.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun removeMarginTop() {
        fragment.view?.let { view ->
            (view.layoutParams as FrameLayout.LayoutParams).run {
                topMargin = 0
                view.layoutParams = this
            }
        }
    }
}
