/*
 * Serves ticket shopping by forwarding to the TicketApi held by CoreApi. The two product queries
 * share getProductTypes: the plain list passes null for both departure and arrival, and the
 * origin–destination variant passes both station ids. Departures and arrivals are fetched in
 * sequence, since arrivals need a chosen departureId. Card removal is the only method that adapts
 * a result, turning it into a Completable.
 */
package app.api

import fr.torrolix.ticket.common.model.payment.Card
import fr.torrolix.ticket.common.model.payment.Order
import fr.torrolix.ticket.service.apiclient.TorrolixPassShopInterface

import app.ticket5.TicketApi

import io.reactivex.Completable

/*** The [ShopApi] is the entry point for all interaction with the ticket's shopping */
object ShopApi : TorrolixPassShopInterface {
    /** Callers reach the facade as ShopApi.instance (getInstance() from Java). */
    @JvmStatic
    val instance: ShopApi get() = this

    private val sdkService: TicketApi get() = CoreApi.sdkService

    override fun prepareOrder(order: Order) = sdkService.placeOrder(order)
    override fun getProducts(networkId: String) = sdkService.getProductTypes(networkId, null, null)
    override fun getOdProducts(networkId: String, departureId: String, arrivalId: String) = sdkService.getProductTypes(networkId, departureId, arrivalId)
    override fun getOdDepartures(networkId: String) = sdkService.getOdStations(networkId)
    override fun getOdArrivals(networkId: String, departureId: String) = sdkService.getRouteStations(networkId, departureId)
    override fun getCreditsCards(networkId: String?, methods: List<String>?) = sdkService.getCards(networkId, methods)
    override fun getPrintOrder(orderId: String) = sdkService.getPrintOrder(orderId)
    override fun redeemVoucher(voucher: String) = sdkService.redeemVoucher(voucher)
    /**
     * When card.id is null the service is never called and the Completable errors with "card id
     * not found!!" once subscribed. Otherwise ignoreElement drops the value the service returns
     * and keeps only completion or error.
     */
    override fun removeCreditCard(card: Card) =
        (card.id?.let { sdkService.getUnregisteredCard(it).ignoreElement() }
            ?: Completable.error(Throwable("card id not found!!")))

    override fun updateCard(subscriptionId: String, cardId: Int) =
        sdkService.updateCard(subscriptionId, cardId)

    override fun getTransactions() = sdkService.getHistory()
    override fun getSubscriptions() = sdkService.getSubscriptions()
}
