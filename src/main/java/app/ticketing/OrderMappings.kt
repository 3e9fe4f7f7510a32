/*
 * Turns basket and order models into request payloads for placing a purchase. buildPlaceOrderBody
 * walks the basket once, summing quantities per product id into wallet items and expanding each
 * line that carries a shop item into one order item per unit through createOrderItems. The two
 * JSON helpers flatten an order into (productId, quantity) pairs, one per line with no merging,
 * and boolean lists into 1/0 integers, both through the shared toJson extension.
 */
package app.ticketing

import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.payment.ODOrder
import fr.torrolix.ticket.common.model.payment.ODOrderItem
import fr.torrolix.ticket.common.model.payment.Order
import fr.torrolix.ticket.common.model.payment.ShopItemOrder
import fr.torrolix.ticket.common.model.payment.WalletItem
import fr.torrolix.ticket.common.model.products.ShopItem
import fr.torrolix.ticket.service.model.PlaceOrderOdBody
import java.util.ArrayList
import java.util.HashMap
import logging.Logger
import util.toJson

/**
 * Expands a [ShopItem] into [quantity] [ODOrderItem]s, each carrying the shop item's
 * `tripToken`. Returns an empty list when the shop item has no reservable trip token
 * or [quantity] is non-positive.
 */
internal fun createOrderItems(shopItem: ShopItem, quantity: Int): List<ODOrderItem> {
    val orderItems = ArrayList<ODOrderItem>()
    // Both early exits return the same empty list; with a token and a quantity of 3, three items
    // are added, all holding that token.
    val token = shopItem.originDestinationTrip?.tripToken ?: return orderItems
    if (quantity < 1) return orderItems
    return orderItems.apply {
        repeat(quantity) { add(ODOrderItem(token)) }
    }
}

/**
 * Serializes the `(productId, quantity)` pairs of an [Order] as a JSON array.
 */
internal fun Order.toShopItemOrdersJson(): String =
    basket.map { ShopItemOrder(it.productId, it.quantity) }.toJson()

/**
 * Merges duplicate shop-item lines and builds the order body for a purchase.
 *
 * - Quantities of items sharing the same [BasketItem.productId] are summed into wallet items.
 * - [ODOrder] is filled with each item's OD order items keyed by [BasketItem.productId].
 */
internal fun buildPlaceOrderBody(
    userID: String,
    torrolixToken: String,
    cardId: String?,
    items: List<BasketItem>,
    language: String,
    deviceCode: String?
): PlaceOrderOdBody {
    // Example: lines A×2, B×1, A×3 give A→5 and B→1; being a HashMap, it gives the products list
    // no guaranteed order.
    val itemHashMap = HashMap<String, Int>()
    val odOrder = ODOrder()
    items.forEach { item ->
        try {
            if (itemHashMap.containsKey(item.productId)) {
                itemHashMap[item.productId] = itemHashMap[item.productId]!! + item.quantity
            } else {
                itemHashMap[item.productId] = item.quantity
            }
        } catch (e: NumberFormatException) {
            Logger.exception(e)
        }

        // Lines without a shop item still count toward products but add no order items; a zero or
        // negative quantity adds an empty list.
        item.shopItem?.let {
            odOrder.addOrderItems(item.productId, createOrderItems(it, item.quantity))
        }
    }
    // cardId and deviceCode pass through unchanged, null included.
    return PlaceOrderOdBody(
        aUserId = userID,
        mToken = torrolixToken,
        cardId = cardId,
        wallet = ArrayList(itemHashMap.entries.map { WalletItem(it.key, it.value) }),
        odTicket = odOrder,
        lang = language,
        deviceCode = deviceCode
    )
}

/**
 * Serializes a map of boolean lists as a JSON object, writing each boolean as 1 or 0.
 */
internal fun Map<Int, List<Boolean>>.toBooleanListsJson(): String =
    mapValues { (_, list) -> list.map { if (it) 1 else 0 } }.toJson()
