/*
 * Calls the action when a finger lifts over the right compound drawable of an EditText, and
 * returns the action's result as the consumed flag. Any other touch returns false, so normal
 * handling goes on.
 */
package app.ui

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class EditTextDrawableTouchListener(private val action: (view: EditText) -> Boolean) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // right compound drawable, looked up only once the touch qualifies
        val drawable by lazy {
            (view as EditText).compoundDrawables[2]
        }
        when {
            // The checks run left to right, so the lazy drawable is read only after the view is
            // known to be an EditText.
            event == null ||
                    view !is EditText ||
                    event.action != MotionEvent.ACTION_UP ||
                    drawable == null -> return false

            // Hit box with 10 pixels of slack on each side; for example, with padding=8
            // and a drawable width of 40, a view width of 500 means x must fall between 442 and 502.
            event.x >= (view.width - view.compoundDrawablePadding -
                    drawable.bounds.width() - 10) &&
                    event.x <= (view.width - view.compoundDrawablePadding + 10) &&
                    event.y >= (0 - view.compoundDrawablePadding - 10) &&
                    event.y <= (view.height + view.compoundDrawablePadding + 10) -> return action(
                view
            )

            else -> return false
        }
    }

}
