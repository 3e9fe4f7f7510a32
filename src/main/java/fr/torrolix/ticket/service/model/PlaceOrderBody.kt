/*
 * Payload of the placeOrder call: the placed order's status and the link of its payment page.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class PlaceOrderBody : ErrorBody() {
    @SerializedName("order")
    var order: Order? = null

    class Order {
        @SerializedName("status")
        var status: Int? = null

        @SerializedName("link")
        var link: String? = null
    }
}
