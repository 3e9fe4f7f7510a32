/*
 * The cart's lines, one TicketViewHolder per basket item; the last line carries the basket total
 * (sum of price times quantity) and, with the trip filter, the add-trip button.
 */
package app.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutResources
import app.ticket2.DetailsTicketFragment.DetailsTicketListener
import cart.fields.TicketViewHolder
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.ProductType
import shop.CartItemListener

class CartAdapter(
    items: List<BasketItem>,
    private val productTypes: List<ProductType>,
    private val cartListener: CartItemListener?,
    private val detailsListener: DetailsTicketListener?
) : RecyclerView.Adapter<TicketViewHolder>() {

    private var items: List<BasketItem> = items.toList()

    fun updateItems(items: List<BasketItem>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutResources.view_holder_cart, parent, false),
            productTypes, cartListener, detailsListener
        )

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val last = position == items.size - 1
        holder.bindTicket(items[position], if (last) total().toString() else null, last, position)
    }

    override fun getItemCount(): Int = items.size

    private fun total(): Double = items.sumOf { (it.shopItem?.getPrice()?.toDouble() ?: 0.0) * it.quantity.toDouble() }
}
