/*
 * Ties a spinner to its adapter and reports each chosen position with its text. bind() installs
 * both; a null spinner is ignored.
 */
package app.spinner

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

class SpinnerSelection(
    private val spinner: Spinner?,
    private val adapter: SpinnerAdapter,
    private val onSelected: (position: Int, value: String?) -> Unit
) {

    fun bind() {
        val spinner = spinner ?: return
        spinner.adapter = adapter
        adapter.label?.let { spinner.prompt = it }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onSelected(position, adapter.getItem(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }
}
