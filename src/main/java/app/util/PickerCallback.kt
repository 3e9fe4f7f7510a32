/*
 * Function object passed to the date picker builder as its picker listener; invoke forwards to
 * onDatePicked.
 */
package app.util

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker

object PickerCallback : (SingleDateAndTimePicker) -> Unit {

    override fun invoke(picker: SingleDateAndTimePicker) {
        onDatePicked(picker);
    }

    fun onDatePicked(picker: SingleDateAndTimePicker) {}
}
