/*
 * Callbacks for adding or removing a shop item, changing its quantity at an index, and running an
 * action.
 */
package shop

import app.checkout.flow.UpdateMode
import fr.torrolix.ticket.common.model.products.ShopItem

interface ShopItemListener {
    fun onItemAdded(shopItem: ShopItem)
    fun onItemRemoved(shopItem: ShopItem)
    fun onItemQuantityChanged(itemIndex: Int, mode: UpdateMode, shopItem: ShopItem)
    fun runAction(consumer: () -> Unit)
}
