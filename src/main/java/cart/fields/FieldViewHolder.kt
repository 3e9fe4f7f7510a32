/*
 * Renders one customer-entered field of a cart product as a row showing a text input, a dropdown
 * of choices or a date picker, and reports every change through the listener. bind locates the
 * child views, stores the shop item, then dispatches on the field's type to one of three bind
 * methods. Each shows its own widget, hides the others, restores the value from
 * listener.getSavedValue and registers a callback that calls onValueChanged keyed by shopItemId
 * and field id. bind must run first, since later calls dereference item and the views with !!.
 */
package cart.fields

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import fr.catp.torrolix.vitalis.R
import app.spinner.SpinnerAdapter
import app.spinner.SpinnerSelection
import app.util2.hide
import app.util2.show
import app.util2.formatDate
import fr.torrolix.ticket.common.model.products.Field
import fr.torrolix.ticket.common.model.products.ShopItem
import shop.FieldValueListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * ViewHolder représentant une information supplémentaire saisie par le
 * client sur un produit du panier.
 */
class FieldViewHolder(
    itemView: View,
    val listener: FieldValueListener
) : RecyclerView.ViewHolder(itemView)  {

    private val context = itemView.context
    private var choicesSpinner: Spinner? = null
    private var textInput: EditText? = null
    private var dateView: View? = null
    /**
     * Set by bind and read with !! by every callback, so a callback fired before bind would throw.
     */
    private var item: ShopItem? = null
    private var shortDivider: View? = null
    private var longDivider: View? = null
    private var textWatcher: TextWatcher? = null


    /**
     * Only the constant names are used, compared against the normalized field type string.
     */
    internal enum class FieldType2 {
        INPUT, DATE, SELECT
    }


    fun bind(item: ShopItem?, field: Field?, position: Int, isLastItem: Boolean) {
        val fieldType = field?.type

        // If item, field or its type is null, nothing is rebound and the row keeps its previous
        // state, dividers included.
        if (item != null && field != null && fieldType != null) {
            // Find Views
            findViews()

            // Restore Data
            this.item = item

            // Trimming and uppercasing let values such as "Date" or " select " match their
            // constants.
            when (fieldType.trim().uppercase(Locale.getDefault())) {
                FieldType2.SELECT.name -> bindSelectField(field)
                FieldType2.INPUT.name -> bindInputField(field)
                FieldType2.DATE.name -> bindDateField(field)
                else -> {
                    val error = "Field type is not recognized: ${field.type}"
                    // An unknown type is only logged; no widget visibility is changed for it.
                    Logger.warn(error)
                }
            }

            // Setup Divider
            if (isLastItem.not()) {
                // Every row except the last gets the short divider, and the last gets the long
                // one; both views must exist in the layout because of !!.
                shortDivider!!.visibility = View.VISIBLE
                longDivider!!.visibility = View.GONE
            } else {
                shortDivider!!.visibility = View.GONE
                longDivider!!.visibility = View.VISIBLE
            }
        }
    }


    private fun findViews() {
        this.choicesSpinner = itemView.findViewById(R.id.field_choices)
        this.textInput = itemView.findViewById(R.id.field_text)
        this.dateView = itemView.findViewById(R.id.field_date)
        this.shortDivider = itemView.findViewById(R.id.view_holder_panier_fields_divider_short)
        this.longDivider = itemView.findViewById(R.id.view_holder_panier_fields_divider_long)
    }


    private fun getLabel(field: Field): String {
        // Only "1" (case-insensitive) marks a field mandatory, and null counts as optional. For
        // example, mandatory "1" with label "Age" gives "(*) Age", while a null label on an
        // optional field gives "".
        val isMandatory = field.mandatory?.equals("1", true) ?: false
        return when {
            isMandatory -> "(*) ${field.label}"
            else -> field.label ?: ""
        }
    }


    private fun readSavedDate(field: Field): Date? {
        // Non-date fields yield null, so the picker falls back to today's date.
        if (field.type?.trim()?.uppercase(Locale.getDefault()) != FieldType2.DATE.name) return null

        // Restore Date, if exists
        val savedValue = listener.getSavedValue(item!!.shopItemId, field.id)
        if (savedValue != null) {
            // Parses with the same pattern that showDatePicker writes, so stored values
            // round-trip.
            val date = try { DATE_FORMAT.parse(savedValue) } catch (e: ParseException) { null }
            // A null parse result is logged and the stored value cleared, so later binds do not
            // hit it again.
            if (date != null) {
                return date
            } else {
                val error = "saved date value can not be parsed: saved date = $savedValue"
                Logger.warn(error)

                // Clear the invalid value
                listener.onValueChanged(item!!.shopItemId, field.id, null)
            }
        }

        return null
    }


    private fun showDatePicker(field: Field, dateLabel: TextView?) {
        // Get Calendar
        val calendar = Calendar.getInstance()
        // The dialog opens on the saved date if there is one, otherwise on the current date.
        calendar.time = readSavedDate(field) ?: Date()

        // Open DatePickerDialog
        val dialog = DatePickerDialog(
            itemView.context,
            { _, year, month, day ->
                val newCal = GregorianCalendar(year, month, day)
                // The dialog's month is 0-based like Calendar's, so it passes through unchanged.
                // Picking March gives month 2, which DATE_FORMAT writes as "03".
                val selectedDate = Date(newCal.timeInMillis)
                // The label uses display formatting, while the stored value always uses the
                // yyyy-MM-dd pattern.
                dateLabel?.text = selectedDate.formatDate()
                listener.onValueChanged(item!!.shopItemId, field.id, DATE_FORMAT.format(selectedDate))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Cancelling closes the dialog without calling the listener, so the stored value is
        // unchanged.
        dialog.setCancelable(true)
        dialog.show()
    }


    private fun bindDateField(field: Field) {
        show(dateView)
        hide(choicesSpinner)
        hide(textInput)

        val dateLbl: TextView? = itemView.findViewById(R.id.field_date_label)
        val date = readSavedDate(field)
        if (date != null && dateLbl != null) {
            dateLbl.text = date.formatDate()
        }
        // The hint carries the label, with its mandatory marker, while no date is shown.
        dateLbl?.hint = getLabel(field)

        // Setup Date Picker
        dateView?.setOnClickListener {
            showDatePicker(field, dateLbl)
        }
    }


    private fun bindSelectField(field: Field) {
        // The spinner is shown only when values exist. With an empty or null list it keeps its
        // current visibility.
        hide(dateView)
        hide(textInput)

        // Select Field
        val availableValues = field.values
        if (availableValues != null && availableValues.isNotEmpty()) {
            // Setup Adapter
            val valueDescription = arrayListOf<String>()
            // Entries keep the order of field.values, so a spinner position maps to the same index
            // when the callback looks up the chosen id.
            availableValues.forEach { valueDescription.add(it.value!!) }
            val adapter = SpinnerAdapter(context, getLabel(field), valueDescription)

            // Setup Selection
            val selection = SpinnerSelection(this.choicesSpinner, adapter) { position, _ ->
                listener.onValueChanged(item!!.shopItemId, field.id, field.values!![position].id)
            }
            selection.bind()

            // Restore Selection, if exists
            val savedValue = listener.getSavedValue(item!!.shopItemId, field.id)
            if (savedValue != null) {
                // The saved value is matched against value ids and the first match is selected.
                // With no match, the spinner's selection is left unchanged.
                for ((index, value) in availableValues.withIndex()) {
                    if (value.id == savedValue) {
                        this.choicesSpinner!!.setSelection(index)
                        break
                    }
                }
            }

            show(this.choicesSpinner)
        }
    }


    private fun bindInputField(field: Field) {
        show(textInput)
        hide(choicesSpinner)
        hide(dateView)

        // Restore, if exists
        val savedValue = listener.getSavedValue(this.item!!.shopItemId, field.id)
        // The text is restored before this bind's watcher is added, so restoring does not report
        // through that watcher.
        textWatcher?.let { this.textInput?.removeTextChangedListener(it) }
        this.textInput?.setText(savedValue ?: "")

        // Setup Hint
        this.textInput?.hint = getLabel(field)

        // Observe input change
        this.textInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit sends the whole current text. A cleared input sends an empty string, not
            // null.
            override fun afterTextChanged(s: Editable?) {
                listener.onValueChanged(
                    item!!.shopItemId,
                    field.id,
                    textInput?.text?.toString()
                )
            }
        }.also { textWatcher = it })
    }


    companion object {
        /**
         * A fixed pattern and locale keep stored dates independent of the device locale. The
         * format is shared by all holders.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    }

}
