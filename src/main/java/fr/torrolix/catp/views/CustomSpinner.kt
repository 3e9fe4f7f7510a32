/*
 * Adds open and closed tracking to a spinner. A click marks it open, and regaining window focus
 * while marked open marks it closed. Each change is reported to an optional lambda and an optional
 * listener, in that order.
 */
package fr.torrolix.catp.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner

class CustomSpinner(context: Context, attrs: AttributeSet) : AppCompatSpinner(context, attrs) {

    private var opened = false
    private var spinnerEventsListener: SpinnerEventsListener? = null
    private var onStateChange: ((opened: Boolean) -> Unit)? = null


    /**
     * This is the flag set by performClick and cleared by dismissSpinner, not a query of the popup
     * itself.
     */
    fun isOpened(): Boolean {
        return opened
    }


    fun dismissSpinner() {
        opened = false
        onStateChange?.invoke(opened)
        spinnerEventsListener?.onSpinnerClosed(this)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // Focus returning to the window while the flag is set is taken to mean the popup has gone
        // away.
        if (isOpened() && hasWindowFocus) {
            dismissSpinner()
        }
    }


    /**
     * Listeners hear about the opening before super.performClick shows the popup.
     */
    override fun performClick(): Boolean {
        opened = true
        onStateChange?.invoke(opened)
        spinnerEventsListener?.onSpinnerOpened(this)
        return super.performClick()
    }

    fun setOnStateChange(onChange: (Boolean) -> Unit) {
        onStateChange = onChange
    }

    fun setSpinnerEventsListener(onSpinnerEventsListener: SpinnerEventsListener) {
        spinnerEventsListener = onSpinnerEventsListener
    }

    interface SpinnerEventsListener {

        fun onSpinnerOpened(spinner: Spinner?)

        fun onSpinnerClosed(spinner: Spinner?)

    }

}
