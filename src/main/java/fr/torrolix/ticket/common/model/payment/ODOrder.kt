/*
 * The origin-destination tickets of an order, grouped by product id.
 */
package fr.torrolix.ticket.common.model.payment

import com.google.gson.annotations.SerializedName

class ODOrder {
    @SerializedName("items")
    val items: MutableMap<String, MutableList<ODOrderItem>> = LinkedHashMap()

    fun addOrderItems(productId: String, orderItems: List<ODOrderItem>) {
        items.getOrPut(productId) { ArrayList() }.addAll(orderItems)
    }
}
