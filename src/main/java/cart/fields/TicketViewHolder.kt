/*
 * Renders one ticket in the cart list, optionally with a basket detail block showing price, VAT,
 * quantity, subtotal and total. bindTicket fills every view from a BasketItem and stores numTicket
 * as selectedPosition, the index passed to CartItemListener on delete or on a quantity change.
 * Tapping the quantity opens a NumberPicker dialog. Its upper bound comes from maxQuantity, which
 * combines the item's purchase limit, per-product ownership caps and, for anonymous guests, the
 * room left under the order amount limit, computed with sumOtherItems over the basket repository.
 */
package cart.fields

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.api.TorrolixPassAuthManager as AuthManager
import app.checkout.flow.CurrentOrder
import app.checkout.flow.NumberFormatter
import app.checkout.flow.RemoteConfig
import app.res.DimenIds
import app.res.ResourceIds
import app.res.StringIds
import app.ticket.util.toLatinDigits
import app.ticket2.DetailsTicketFragment.DetailsTicketListener
import basket.BasketRepositoryProvider
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.common.model.products.ShopItem
import logging.Logger
import java.text.DecimalFormat
import kotlin.math.floor
import shop.CartItemListener

class TicketViewHolder(itemView: View, private val productTypes: List<ProductType>, private val ticketListener: CartItemListener?, private val detailsTicketListener: DetailsTicketListener?) : RecyclerView.ViewHolder(itemView) {

    private var name: TextView? = null
    private var price: TextView? = null
    private var quantity: TextView? = null
    private var deleteIcon: ImageView? = null
    private var cartIcon: ImageView? = null
    /**
     * Holds -1 until bindTicket runs. Delete and quantity callbacks are skipped while it is
     * negative.
     */
    private var selectedPosition = -1

    // Basket detail
    private var basketPrice: TextView? = null
    private var vat: TextView? = null
    private var basketQuantity: TextView? = null
    private var subPrice: TextView? = null
    private var basketTotal: TextView? = null
    private var totalLayout: View? = null
    private var seeShopLink: TextView? = null
    /**
     * Evaluated once when the holder is created, so a later change in login state does not affect
     * an existing row.
     */
    private val isAnonymous = RemoteConfig.isGuestModeEnabled && AuthManager.instance.service.isAnonymous()

    init {
        name = itemView.findViewById(ResourceIds.tv_ticket_name)
        price = itemView.findViewById(ResourceIds.tv_ticket_price)
        quantity = itemView.findViewById(ResourceIds.btn_number)
        deleteIcon = itemView.findViewById(ResourceIds.iv_ticket_delete)
        deleteIcon?.setOnClickListener { view -> onDeleteClick(view) }

        cartIcon = itemView.findViewById(ResourceIds.iv_ticket_cart)
        basketPrice = itemView.findViewById(ResourceIds.tv_price_basket_item)
        vat = itemView.findViewById(ResourceIds.tv_tva_basket_item)
        basketQuantity = itemView.findViewById(ResourceIds.tv_quantity_basket_item)
        subPrice = itemView.findViewById(ResourceIds.tv_subprice_basket_item)
        basketTotal = itemView.findViewById(ResourceIds.tv_total_basket_item)
        totalLayout = itemView.findViewById(ResourceIds.view_holder_basket_total_layout)
        seeShopLink = itemView.findViewById(ResourceIds.tv_see_shop_item)
    }

    private fun onDeleteClick(view: View) {
        if (selectedPosition >= 0 && ticketListener != null) {
            ticketListener.onDeleteItem(selectedPosition)
        }
    }

    private fun onSeeShopClick(shopItem: ShopItem?, view: View) {
        detailsTicketListener?.onItemSelected(shopItem)
    }

    /**
     * ticketListener is unwrapped with !!, so this click needs a listener. It is wired only in
     * basket detail mode with the trip filter on.
     */
    private fun onAddTripClick(view: View) {
        ticketListener!!.onAddTrip()
    }

    // Total price of the basket without the given item
    fun sumOtherItems(itemExcluded: ShopItem): Float {
        var sum = 0.0F
        // Every line with the same shopItemId as the excluded item is skipped, and lines without a
        // shop item or price add nothing. Example: other lines of 2 x 5.0 and 1 x 3.0 give 13.0.
        for (basketItem in BasketRepositoryProvider.getRepository(itemView.context).getAll()) {
            val count = basketItem.count
            val shopItem = basketItem.shopItemOrNull
            if (shopItem != null && shopItem.shopItemId != itemExcluded.shopItemId && shopItem.getPrice() != null) {
                sum += shopItem.getPrice()!!.toFloat() * count
            }
        }
        return sum
    }

    fun maxQuantity(shopItem: ShopItem) : Int {
        // Starts from maxBuyAtOnce, or 9 when that is null, and each later step can only lower the
        // value.
        var maxQuantity: Int = shopItem.maxBuyAtOnce ?: 9
        shopItem.products?.let { products ->
            for (shopProduct in products) {
                val maxOwned = shopProduct.product?.maxOwned
                val qtyOwned = shopProduct.product?.qtyOwned ?: 0
                val shopQuantity = shopProduct.shopQuantity ?: 0
                // Each product with a maxOwned cap limits how many more units fit. Example:
                // maxOwned 5, qtyOwned 1 and shopQuantity 2 give (5 - 1) / 2 = 2. A negative
                // result is clamped to 0.
                if (maxOwned != null && shopQuantity > 0) {
                    val available = floor(((maxOwned - qtyOwned) / shopQuantity).toDouble()).toInt()
                    maxQuantity = minOf(maxQuantity, if (available < 0) 0 else available)
                }
            }
        }
        // Guest orders may not exceed the configured amount limit
        val guestLimit = CurrentOrder.instance.config?.guestOrderAmountLimit
        // For guests, the amount left under the limit is divided by the unit price and truncated,
        // which needs a non-null price. Example: limit 50, other items 20 and price 7 give 30 / 7
        // = 4.
        if (isAnonymous && guestLimit != null && shopItem.getPrice() != null) {
            val maxQuantityByGuestLimit = ((guestLimit - sumOtherItems(shopItem)) / shopItem.getPrice()!!.toFloat()).toInt()
            if (maxQuantity > maxQuantityByGuestLimit) maxQuantity = maxQuantityByGuestLimit
        }
        return maxQuantity
    }

    private fun showQuantityPicker(shopItem: ShopItem, view: View) {
        // If the context lookup fails, the tap does nothing.
        val context = try {
            itemView.context
        } catch (e: Exception) {
            null
        }
        if (context != null) {
            val maxQuantity = maxQuantity(shopItem)
            // The current quantity is read back from the text view, so that view must hold plain
            // digits.
            val quantityValue = quantity?.text.toString().toInt()
            val margin = context.resources.getDimensionPixelOffset(DimenIds.dim_margin_default)
            // The picker's maximum never drops below the current value, so an item already above
            // the limit can still be shown. Example: current 6 with a limit of 4 gives a range of
            // 1 to 6.
            val finalMaxQuantity = if(quantityValue > maxQuantity) quantityValue else maxQuantity
            val quantityPicker = NumberPicker(context).apply {
                maxValue = finalMaxQuantity
                minValue = 1
                // Blocks focus on the picker's inner text field, so values are chosen by scrolling
                // rather than typing.
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            }

            val container = FrameLayout(context)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.marginStart = margin
            params.marginEnd = margin
            // The value is set after the min and max, so it falls inside the allowed range.
            quantityPicker.value = quantityValue
            quantityPicker.layoutParams = params
            container.addView(quantityPicker)

            val dialog = AlertDialog.Builder(context)
                .setView(container)
                .setPositiveButton(StringIds.common_button_ok) { _, _ ->
                    val value = quantityPicker.value
                    // The text view is updated before the listener is told. Cancel changes
                    // nothing.
                    quantity?.text = "$value".format()
                    if (selectedPosition >= 0 && ticketListener != null) {
                        ticketListener.onQuantityChanged(selectedPosition, value)
                    }
                }
                .setNegativeButton(StringIds.common_button_cancel) { _, _ -> }
                .create()
            dialog.show()
        }
    }

    fun bindTicket(basketItem: BasketItem?, currencySymbol: String?, basketDetail: Boolean, numTicket: Int) {
        // The total block is hidden first and shown again only in basket detail mode, because rows
        // are recycled.
        totalLayout?.visibility = View.GONE
        selectedPosition = numTicket
        basketItem?.let {
            quantity?.text = it.quantity.toString()
            basketQuantity?.text = it.quantity.toString()
            var shopItem: ShopItem? = null
            // Reading shopItem can throw. In that case the see-shop link keeps any earlier
            // listener, and only the quantities are shown.
            try {
                val selectedItem = it.shopItem
                shopItem = selectedItem
                seeShopLink?.setOnClickListener { view -> onSeeShopClick(selectedItem, view) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            shopItem?.let { shopItem ->
                val tripLabel = itemView.findViewById<TextView>(ResourceIds.tv_ticket_trip_stops)
                if (RemoteConfig.isTripFilterEnabled) {
                    tripLabel.visibility = View.VISIBLE
                    tripLabel.text = shopItem.getTripLabel()
                } else {
                    tripLabel.visibility = View.GONE
                }

                name?.text = shopItem.shopItemName ?: ""
                price?.text = shopItem.getPrice()?.let { NumberFormatter.formatCurrencyText(it) } ?: ""
                basketPrice?.text =
                    shopItem.getPrice()?.let { NumberFormatter.formatCurrencyText(it) } ?: ""

                val groupTva = itemView.findViewById<View>(ResourceIds.group_tva)
                // A null VAT hides the group with INVISIBLE, which keeps its space. A value that
                // parses above zero is passed to formatPercent as a fraction, so "20" becomes 0.2.
                // Zero, negative or unparseable values hide the group, and parse failures are
                // logged and reported to Firebase Crashlytics.
                if (shopItem.shopItemVAT == null) {
                    groupTva.visibility = View.INVISIBLE
                } else {
                    try {
                        if (java.lang.Float.valueOf(shopItem.shopItemVAT as String)
                                .toDouble() > 0.0
                        ) {
                            groupTva.visibility = View.VISIBLE
                            try {
                                vat?.text = NumberFormatter.formatPercent(
                                    shopItem.shopItemVAT!!.trim { it <= ' ' }.toFloat() / 100
                                )
                            } catch (e: Exception) {
                                Logger.logError(e)
                                vat?.text = null
                            }
                        } else {
                            groupTva.visibility = View.INVISIBLE
                        }
                    } catch (e: Exception) {
                        Logger.logError(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        groupTva.visibility = View.INVISIBLE
                    }
                }

                val priceString = shopItem.getPrice()
                val quantityString = it.quantity
                // The subtotal is the unit price times the quantity, both parsed from strings.
                // Example: 2.5 x 3 = 7.5, passed to formatCurrency. When either value is null, the
                // previous subtotal text stays.
                if (priceString != null && quantityString != null) {
                    val subPriceFloat = priceString.toFloat() * quantityString.toFloat()
                    val formatter = DecimalFormat()
                    formatter.maximumFractionDigits = 2
                    subPrice?.text = NumberFormatter.formatCurrency(subPriceFloat)
                }

                // cartIcon gets the item image. With no image, the icon is cleared.
                if (shopItem.shopItemImage != null && cartIcon != null) {
                    Glide.with(itemView.context).load(shopItem.shopItemImage).into(cartIcon as ImageView)
                } else cartIcon?.let {
                    Glide.with(itemView.context).clear(it)
                    it.setImageDrawable(null)
                }
                // The picker opens with the limits of the item bound at that moment, since every
                // bind replaces this listener.
                quantity?.setOnClickListener { showQuantityPicker(shopItem, it) }
            }
            if (basketDetail) {
                totalLayout?.visibility = View.VISIBLE
                // The currencySymbol argument goes through toLatinDigits and formatCurrencyText
                // into basketTotal. A null value leaves the old text in place.
                if (currencySymbol != null)
                    basketTotal?.text = NumberFormatter.formatCurrencyText(currencySymbol.toLatinDigits())
                val addTrip = itemView.findViewById<Button>(ResourceIds.btn_add_trip)
                // The add-trip button appears only when the trip filter is on, and its click calls
                // onAddTripClick.
                if (RemoteConfig.isTripFilterEnabled) {
                    addTrip.visibility = View.VISIBLE
                    addTrip.setOnClickListener { onAddTripClick(it) }
                } else {
                    addTrip.visibility = View.GONE
                }
            }
        }
    }
}
