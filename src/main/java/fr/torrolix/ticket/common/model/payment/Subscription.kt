/*
 * A subscription of the account: the product subscribed to, the network it belongs to and the
 * order that started it with its installment dates.
 */
package fr.torrolix.ticket.common.model.payment

import com.google.gson.annotations.SerializedName

class Subscription {
    @SerializedName("networkId")
    val networkId: Int? = null

    @SerializedName("product")
    val product: Product? = null

    @SerializedName("originalOrder")
    val originalOrder: OriginalOrder? = null

    class Product {
        @SerializedName("name")
        val name: String? = null
    }

    class OriginalOrder {
        @SerializedName("installments")
        val installments: List<Installment>? = null
    }

    class Installment {
        @SerializedName("date")
        val date: String? = null
    }
}
