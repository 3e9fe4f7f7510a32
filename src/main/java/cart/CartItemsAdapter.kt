/*
 * The basket lines of the checkout steps. With a field listener each line also lists the
 * product's extra fields to fill in (step 1); without one it only offers the delete control
 * (step 3). The basket total, formatted as a price, shows on the first line.
 */
package cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.flow.AppUtils
import app.checkout.flow.NumberFormatter
import app.res.LayoutResources
import cart.fields.BasketItemViewHolder
import cart.fields.DeleteBasketItemViewHolder
import cart.fields.ShopItemViewHolder
import fr.torrolix.ticket.common.model.payment.BasketItem
import shop.BasketItemListener
import shop.FieldValueListener

class CartItemsAdapter(
    items: List<BasketItem>,
    private val listener: BasketItemListener?,
    private val fieldValueListener: FieldValueListener? = null
) : RecyclerView.Adapter<BasketItemViewHolder>() {

    private var items: List<BasketItem> = items.toList()

    fun setItems(items: List<BasketItem>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (fieldValueListener != null) {
            ShopItemViewHolder(inflater.inflate(LayoutResources.view_holder_payment_step1, parent, false), listener, fieldValueListener)
        } else {
            DeleteBasketItemViewHolder(inflater.inflate(LayoutResources.view_holder_payment_step3, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: BasketItemViewHolder, position: Int) {
        holder.bindBasketItem(items[position], NumberFormatter.formatCurrency(items.map(AppUtils::computeItemTotal).sum()), position, 0)
    }

    override fun getItemCount(): Int = items.size
}
