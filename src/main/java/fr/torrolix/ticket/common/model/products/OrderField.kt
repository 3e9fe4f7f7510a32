/*
 * The form values entered for one shop item of an order, by field id.
 */
package fr.torrolix.ticket.common.model.products

import com.google.gson.annotations.SerializedName

class OrderField(
    @SerializedName("shopItemId") val shopItemId: String,
    @SerializedName("values") val values: Map<String, String?>?
)
