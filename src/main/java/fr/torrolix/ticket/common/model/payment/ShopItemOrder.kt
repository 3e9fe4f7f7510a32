/*
 * One shop item of an order and how many of it are bought.
 */
package fr.torrolix.ticket.common.model.payment

import com.google.gson.annotations.SerializedName

class ShopItemOrder(
    @SerializedName("shopItemId") val shopItemId: String,
    @SerializedName("quantity") val quantity: Int
)
