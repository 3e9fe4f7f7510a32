/*
 * Binds a list of prices to a RecyclerView, showing each price's name in an inflated row and
 * reporting a tap on a row through an optional callback.
 */
package pricing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.itinerary.ui.BaseBindingAdapter
import app.ui.BindingViewHolder
import app.ui.binding2.PriceItemBinding
import fr.torrolix.catp.repo.model.Price

class PriceListAdapter(private val context: Context,
                       private val prices: List<Price>, private val onItemClick: ((Price) -> Unit)?
) : BaseBindingAdapter<PriceItemBinding>() {

    override fun createInflater(viewType: Int): (LayoutInflater, ViewGroup?, Boolean) -> PriceItemBinding =
        PriceItemBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder<PriceItemBinding>, position: Int) {
        val price = prices[position]
        holder.binding.textViewPriceName.text = price.name
        // The listener captures the price for this position, and when no callback is given a tap
        // does nothing.
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(price)
        }
    }

    override fun getItemCount() = prices.size

}
