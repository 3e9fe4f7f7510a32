/*
 * Declares payment calls; every call except saveCard returns an e_2 wrapping its result type,
 * while saveCard returns awc_2, and getSubscriptions takes no arguments.
 */
package app.api2

import fr.torrolix.ticket.common.model.payment.Card
import fr.torrolix.ticket.common.model.payment.Order
import fr.torrolix.ticket.service.model.PlaceOrderResponse
import fr.torrolix.ticket.service.model.SubscriptionsResponse
import io.reactivex.Completable as awc_2
import io.reactivex.Observable as e_2

interface PaymentApi {
    fun placeOrder(order: Order): e_2<PlaceOrderResponse>
    fun removeCreditCard(card: Card): awc_2

    fun getCards(networkId: String, methodsPayment: List<String>): e_2<List<Card>>

    fun getSubscriptions(): e_2<SubscriptionsResponse>
}
