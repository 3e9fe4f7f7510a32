/*
 * One product of an origin-destination order and its quantity.
 */
package fr.torrolix.ticket.common.model.payment

import com.google.gson.annotations.SerializedName

class WalletItem(
    @SerializedName("productId") val productId: String,
    @SerializedName("quantity") val quantity: Int
)
