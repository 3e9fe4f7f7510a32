/*
 * Runs the given action when the keyboard's action key (search, done, go...) is pressed in a text
 * field; the action's result tells whether the key press was consumed.
 */
package input

import android.widget.TextView

fun TextView.onImeAction(action: () -> Boolean) =
    setOnEditorActionListener { _, _, _ -> action() }
