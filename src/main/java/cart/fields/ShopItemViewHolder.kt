/*
 * Extends the basket row with a delete button and an embedded list of editable fields. The
 * constructor wires the delete click once. bindBasketItem stores the row index in position, which
 * onDeleteClick reports to the BasketItemListener, and then runs the shared applyItem path. That
 * path's call to applyShopItem lands in the override here, which builds a FieldsAdapter for the
 * item's fields and routes field edits to fieldValueListener.
 */
package cart.fields

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.ShopItem
import fields.FieldsAdapter
import shop.BasketItemListener
import shop.FieldValueListener

class ShopItemViewHolder(
    itemView: View,
    listener: BasketItemListener?,
    private val fieldValueListener: FieldValueListener
) : BasketItemViewHolder(itemView) {

    /**
     * Holds -1 until the first bind, so a delete tap before binding is ignored.
     */
    private var position: Int = -1
    private var listener: BasketItemListener? = null
    private var fieldsAdapter: FieldsAdapter? = null

    private var deleteView: ImageView? = null
    private var middleContainerLayout: RelativeLayout? = null
    private var fieldsRecyclerView: RecyclerView? = null

    init {
        this.listener = listener
        deleteView = itemView.findViewById(ResourceIds.view_holder_panier_delete)
        deleteView?.setOnClickListener { view -> onDeleteClick(view) }
        middleContainerLayout = itemView.findViewById(ResourceIds.view_holder_middle_container)
        fieldsRecyclerView = itemView.findViewById(ResourceIds.view_holder_middle_container_recyclerview)
    }

    private fun onDeleteClick(view: View) {
        if (position >= 0) {
            listener?.onDeleteItem(position)
        }
    }

    /**
     * Unlike the base class, this version requires both total layouts to exist, because they are
     * unwrapped with !!. numTicket also becomes the index sent on delete.
     */
    override fun bindBasketItem(basketItem: BasketItem?, currencySymbol: String?, numTicket: Int, addTicket: Int) {
        totalUpLayout!!.visibility = View.GONE
        totalDownLayout!!.visibility = View.GONE
        this.position = numTicket
        applyItem(basketItem, currencySymbol, numTicket, addTicket)
    }

    /**
     * Same row choice as the base class, but both the layout and the text view are unwrapped with
     * !!.
     */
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

    override fun applyShopItem(shopItem: ShopItem) {
        super.applyShopItem(shopItem)
        val fields = shopItem.fields
        // A new FieldsAdapter and a vertical LinearLayoutManager are set on every bind that has
        // fields. A null or empty field list hides the whole middle container instead.
        if (fields != null && fields.isNotEmpty()) {
            fieldsAdapter = FieldsAdapter(itemView.context, shopItem, fieldValueListener)
            fieldsRecyclerView?.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            fieldsRecyclerView?.adapter = fieldsAdapter
            middleContainerLayout?.visibility = View.VISIBLE
        } else {
            middleContainerLayout?.visibility = View.GONE
        }
    }
}
