/*
 * The shop list: the shop items of every product type, in order, one row each. The rows report to
 * the shop's listeners; the first row also runs onFirstRowLaidOut once laid out (the shop's
 * tutorial points at its buttons). The product types are read at each call, so the owner may
 * refill the list and notify.
 */
package fr.torrolix.grandlac.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ticket2.DetailsTicketFragment
import cart.fields.ShopItemViewHolder2
import fr.catp.torrolix.vitalis.R
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.common.model.products.ShopItem
import shop.ShopItemListener

class ProductTypeAdapter(
    private val productTypes: List<ProductType>,
    private val listener: ShopItemListener?,
    private val detailsListener: DetailsTicketFragment.DetailsTicketListener?,
    private val onFirstRowLaidOut: (View) -> Unit
) : RecyclerView.Adapter<ShopItemViewHolder2>() {

    private fun items(): List<ShopItem> = productTypes.flatMap { it.shopItems.orEmpty() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopItemViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_product_type, parent, false)
        return ShopItemViewHolder2(view, listener, detailsListener)
    }

    override fun onBindViewHolder(holder: ShopItemViewHolder2, position: Int) {
        holder.bind(items()[position], if (position == 0) onFirstRowLaidOut else null)
    }

    override fun getItemCount(): Int = items().size
}
