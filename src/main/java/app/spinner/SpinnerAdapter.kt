/*
 * The choices of a form field in a spinner: one text row per value, with the field's label kept
 * as the spinner's prompt.
 */
package app.spinner

import android.content.Context
import android.widget.ArrayAdapter

class SpinnerAdapter(
    context: Context?,
    val label: String?,
    values: List<String>
) : ArrayAdapter<String>(requireNotNull(context), android.R.layout.simple_spinner_item, values) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
