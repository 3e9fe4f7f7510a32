/*
 * A group of products in the shop, with the shop items sold under it.
 */
package fr.torrolix.ticket.common.model.products

import com.google.gson.annotations.SerializedName

class ProductType {
    @SerializedName("shopItems")
    val shopItems: List<ShopItem>? = null
}
