/*
 * The purchase history rows: each order's date and number, and a button that asks for its invoice.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ticket.util.formatMediumDate
import app.util.hide
import app.ui.binding.PaymentHistoryBinding
import fr.torrolix.ticket.service.model.History

class HistoryAdapter(
    private val history: List<History>,
    private val listener: OnHistoryClickListener
) : RecyclerView.Adapter<HistoryAdapter.Holder>() {

    interface OnHistoryClickListener {
        fun onHistoryClick(history: History)
    }

    class Holder(val binding: PaymentHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(PaymentHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = history[position]
        holder.binding.transactionDateText.text = item.date?.formatMediumDate()
        holder.binding.transactionAmountText.text = item.number
        holder.binding.purchaseItemsRecycler.hide()
        holder.binding.downloadInvoiceButton.setOnClickListener { listener.onHistoryClick(item) }
    }

    override fun getItemCount(): Int = history.size
}
