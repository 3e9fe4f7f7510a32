/*
 * A basket row that adds only a delete action on top of BasketItemViewHolder. bindBasketItem
 * stores numTicket as position, and onDeleteClick forwards that position to the BasketItemListener
 * when it is not negative.
 */
package cart.fields

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.res.ResourceIds
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.ShopItem
import shop.BasketItemListener

class DeleteBasketItemViewHolder(itemView: View, listener: BasketItemListener?) : BasketItemViewHolder(itemView) {

    /**
     * Stays -1 until the row is bound, which blocks delete callbacks.
     */
    private var position: Int = -1
    private var listener: BasketItemListener? = null
    private var deleteView: ImageView? = null

    init {
        deleteView = itemView.findViewById(ResourceIds.view_holder_panier_delete)
        this.listener = listener
    }

    private fun onDeleteClick(view: View) {
        if (position >= 0) {
            listener?.onDeleteItem(position)
        }
    }

    /**
     * Both total layouts must exist, because they are unwrapped with !!.
     */
    override fun bindBasketItem(basketItem: BasketItem?, currencySymbol: String?, numTicket: Int, addTicket: Int) {
        totalUpLayout!!.visibility = View.GONE
        totalDownLayout!!.visibility = View.GONE
        this.position = numTicket
        applyItem(basketItem, currencySymbol, numTicket, addTicket)
    }

    override fun showTotal(currencySymbol: String?, numTicket: Int) {
        val totalUpLayout: RelativeLayout
        val totalUp: TextView
        if (numTicket == 0) {
            totalUpLayout = this.totalUpLayout!!
            totalUp = this.totalUp!!
        } else {
            totalUpLayout = this.totalDownLayout!!
            totalUp = this.totalDown!!
        }
        totalUpLayout.visibility = View.VISIBLE
        if (currencySymbol != null) {
            totalUp.text = currencySymbol
        }
    }

    /**
     * The delete click listener is attached here rather than in init. The button therefore reacts
     * only after an item with a readable shop item has been bound, and each rebind replaces the
     * listener.
     */
    override fun applyShopItem(shopItem: ShopItem) {
        super.applyShopItem(shopItem)
        deleteView?.setOnClickListener { view -> onDeleteClick(view) }
    }
}
