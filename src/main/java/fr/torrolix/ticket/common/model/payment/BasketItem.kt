/*
 * One line of the basket: a shop item, its unique id (the shop item id, plus the trip part for an
 * origin-destination item) and the quantity. productId is the shop item id the order is placed
 * with.
 */
package fr.torrolix.ticket.common.model.payment

import fr.torrolix.ticket.common.model.products.ShopItem

class BasketItem(val shopItemUniqueId: String, var quantity: Int, val shopItem: ShopItem?) {

    /** Whether the line is chosen for tacit renewal when paying in installments. */
    var isSelected: Boolean = false

    val productId: String
        get() = shopItemUniqueId.substringBefore(ShopItem.DIVIDER)

    val shopItemId: Int
        get() = productId.toInt()

    /** The line's identity when lines are compared: its unique id. */
    val key: String
        get() = shopItemUniqueId

    /** A renewable shop item is bought with tacit renewal. */
    val isTacit: Boolean
        get() = shopItem?.isRenewable == true

    val count: Int
        get() = quantity

    val shopItemOrNull: ShopItem?
        get() = shopItem

    val shopItemMaxBuy: String?
        get() = shopItem?.maxBuyAtOnce?.toString()

    /** Whether the line costs something: its shop item's price is above zero (an unreadable price counts as free). */
    val paid: Boolean
        get() = (shopItem?.getPrice()?.toDoubleOrNull() ?: 0.0) > 0.0
}
