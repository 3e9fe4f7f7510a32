/*
 * Binds one basket line into a RecyclerView row. The constructor looks up every child view once.
 * bindBasketItem hides both total rows and then calls applyItem, which fills in the quantity,
 * passes the product details to applyShopItem and calls showTotal only when the row's index
 * matches the index where the total belongs. Subclasses override bindBasketItem, showTotal and
 * applyShopItem, while applyItem is final and shared, so the overridden hooks run from inside it.
 * The total goes in an upper row for index 0 and in a lower row for any other index.
 */
package cart.fields

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.flow.NumberFormatter
import app.checkout.flow.RemoteConfig
import app.res.ResourceIds
import com.bumptech.glide.Glide
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.ShopItem

open class BasketItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected var ticketLayout: RelativeLayout? = null
    protected var name: TextView? = null
    protected var price: TextView? = null
    protected var numberSelected: TextView? = null
    protected var ticketImage: ImageView? = null
    /**
     * The two total rows and their text views are public rather than protected. The upper pair is
     * used only for index 0, and the lower pair for every other index.
     */
    var totalUp: TextView? = null
    var totalUpLayout: RelativeLayout? = null
    var totalDown: TextView? = null
    var totalDownLayout: RelativeLayout? = null
    protected var selectNumberLayout: RelativeLayout? = null

    init {
        name = itemView.findViewById(ResourceIds.view_holder_panier_name)
        price = itemView.findViewById(ResourceIds.view_holder_panier_price)
        numberSelected = itemView.findViewById(ResourceIds.view_holder_panier_number_selected)
        ticketImage = itemView.findViewById(ResourceIds.view_holder_panier_image_ticket)
        totalUp = itemView.findViewById(ResourceIds.view_holder_panier_total_chiffre_up)
        totalUpLayout = itemView.findViewById(ResourceIds.view_holder_panier_relative_total_up)
        totalDown = itemView.findViewById(ResourceIds.view_holder_panier_total_chiffre_down)
        totalDownLayout = itemView.findViewById(ResourceIds.view_holder_panier_relative_total_down)
        selectNumberLayout = itemView.findViewById(ResourceIds.view_holder_panier_select_number)
        ticketLayout = itemView.findViewById(ResourceIds.panier_view_holder_relative)
    }

    /**
     * When the name or price is missing, empty text is written, so a recycled row does not keep
     * the previous item's values. The price is formatted with NumberFormatter.formatCurrencyText.
     */
    open fun applyShopItem(shopItem: ShopItem) {
        val textView = this.name
        var str = ""
        if (textView != null) {
            textView.text = shopItem.shopItemName ?: str
        }
        val textView2 = this.price
        if (textView2 != null) {
            textView2.text = shopItem.getPrice()?.let { NumberFormatter.formatCurrencyText(it) } ?: str
        }
        // The trip label is looked up on every call and used without a null check, so the layout
        // must contain it. RemoteConfig decides whether it is shown.
        val txtTrip = this.itemView.findViewById<TextView>(ResourceIds.txt_trip_stops)
        if (RemoteConfig.isTripFilterEnabled) {
            txtTrip.visibility = View.VISIBLE
            txtTrip.text = shopItem.getTripLabel()
        } else {
            txtTrip.visibility = View.GONE
        }
        // Glide loads the image into ticketImage using the row's context. When the item has no
        // image, nothing is loaded and the view is cleared.
        if (shopItem.shopItemImage != null) {
            val shopItemImage = shopItem.shopItemImage
            val imageView = this.ticketImage
            if (imageView != null) {
                val context = this.itemView.context
                Glide.with(context).load(shopItemImage).into(imageView)
            }
        } else {
            val imageView = this.ticketImage
            if (imageView != null) {
                Glide.with(this.itemView.context).clear(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }

    public open fun bindBasketItem(basketItem: BasketItem?, currencySymbol: String?, numTicket: Int, addTicket: Int) {
        // Both total rows are hidden first because a recycled row may still show a total from an
        // earlier position. applyItem may then reveal one of them.
        val totalUpLayout = this.totalUpLayout
        if (totalUpLayout != null) {
            totalUpLayout.setVisibility(View.GONE)
        }
        val totalDownLayout = this.totalDownLayout
        if (totalDownLayout != null) {
            totalDownLayout.setVisibility(View.GONE)
        }
        applyItem(basketItem, currencySymbol, numTicket, addTicket)
    }

    open fun showTotal(currencySymbol: String?, numTicket: Int) {
        val totalUpLayout: View?
        val totalUp: TextView
        // Example: numTicket 0 shows totalUpLayout and writes into totalUp, while numTicket 2 uses
        // totalDownLayout and totalDown. The chosen text view must exist, because it is unwrapped
        // with !!.
        if (numTicket == 0) {
            totalUpLayout = this.totalUpLayout
        } else {
            totalUpLayout = this.totalDownLayout
        }
        if (numTicket == 0) {
            totalUp = this.totalUp!!
        } else {
            totalUp = this.totalDown!!
        }
        totalUpLayout?.visibility = View.VISIBLE
        // A null currencySymbol leaves the text unchanged, but the row has already been made
        // visible.
        if (currencySymbol != null) {
            totalUp.text = currencySymbol
        }
    }

    fun applyItem(basketItem: BasketItem?, currencySymbol: String?, numTicket: Int, addTicket: Int) {
        // A null basketItem leaves the row untouched, apart from whatever the caller already hid.
        if (basketItem != null) {
            val selectNumber = this.numberSelected
            if (selectNumber != null) {
                selectNumber.text = basketItem.quantity.toString()
            }
            var shopItem: ShopItem? = null
            // Reading shopItem can throw. The exception is printed, the row then shows only the
            // quantity, and the total check below still runs.
            try {
                shopItem = basketItem.shopItem
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var shopItem2 = shopItem
            if (shopItem2 != null) {
                applyShopItem(shopItem2)
            }
            // Example: addTicket 3 with numTicket 3 shows the total on this row. Any other pairing
            // leaves both totals hidden.
            if (addTicket == numTicket) {
                showTotal(currencySymbol, numTicket)
            }
        }
    }
}
