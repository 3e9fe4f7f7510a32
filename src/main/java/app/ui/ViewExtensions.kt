/*
 * Lets a text view run an action when its right drawable is tapped.
 */
package app.ui

import android.widget.EditText
import android.widget.TextView

fun TextView.setRightDrawableTouchListener(action: (view: EditText) -> Boolean) {
    setOnTouchListener(EditTextDrawableTouchListener(action))
}
