/*
 * Small view helpers: a text view's right-drawable tap action, and a colour resource resolved from a context.
 */
package app.ui

import android.content.Context
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import android.widget.TextView

fun TextView.setRightDrawableTouchListener(action: (view: EditText) -> Boolean) {
    setOnTouchListener(EditTextDrawableTouchListener(action))
}

fun Context.resolveColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
