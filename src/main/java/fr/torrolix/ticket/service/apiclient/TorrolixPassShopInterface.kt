/*
 * Defines the shop side: products for a network or for an origin and destination pair, departure
 * and arrival stations, stored credit cards, transactions, subscriptions, vouchers, order
 * preparation, replacing the card of a subscription and printing an order. getOdArrivals needs a
 * departureId, and getOdProducts needs both a departureId and an arrivalId alongside the network
 * id.
 */
package fr.torrolix.ticket.service.apiclient

import androidx.annotation.Keep
import fr.torrolix.ticket.common.model.origindestination.ODStation
import fr.torrolix.ticket.common.model.payment.Card
import fr.torrolix.ticket.common.model.payment.Order
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.service.model.HistoryResponse
import fr.torrolix.ticket.service.model.PlaceOrderResponse
import fr.torrolix.ticket.service.model.SubscriptionsResponse
import fr.torrolix.ticket.service.model.UpdateCardResponse
import fr.torrolix.ticket.service.model.VoucherResponse
import java.io.InputStream
import io.reactivex.Completable as awc_2
import io.reactivex.Single as l_2

@Keep
interface TorrolixPassShopInterface {
    /**
     * Holds constants read as TorrolixPassShopInterface.SUCCESS_PATH and so on, with no
     * implementation instance needed.
     */
    companion object {
        /**
         * Being const, each value is inlined at compile time into the code that reads it, so code
         * compiled against an older value keeps it until it is rebuilt.
         */
        const val SUCCESS_PATH : String = "redirect.html?success"
        /**
         * Shares the redirect.html page with the other two paths; only the query part tells cancel
         * apart from success and error.
         */
        const val CANCEL_PATH : String = "redirect.html?cancel"
        const val ERROR_PATH : String = "redirect.html?error"
    }

    /**
     * Gets Products
     * @param networkId id of the network
     * @return a [List] of [ProductType]
     */
    fun getProducts(networkId: String): l_2<List<ProductType>>

    /**
     * Gets Arrivals
     * @param networkId id of the network
     * @param departureId id of the departure
     * @return a [List] of [ODStation]
     */
    fun getOdArrivals(networkId: String, departureId: String): l_2<List<ODStation>>

    /**
     * Gets Departures
     * @param networkId id of the network
     * @return a [List] of [ODStation]
     */
    fun getOdDepartures(networkId: String): l_2<List<ODStation>>

    /**
     * Get Store products
     * @param networkId id of the network
     * @param departureId id of the departure
     * @param arrivalId id of the arrival
     * @return a [List] of [ProductType]
     */
    fun getOdProducts(networkId: String, departureId: String, arrivalId: String): l_2<List<ProductType>>

    /**
     * Retrieves credit cards
     * @param networkId id of the network
     * @param methods methods of the cards to be retrieved
     */
    fun getCreditsCards(networkId: String?, methods: List<String>?): l_2<List<Card>>

    /**
     * Gets histories
     * @return a [HistoryResponse]
     */
    fun getTransactions(): l_2<HistoryResponse>

    /**
     * Gets subscriptions
     * @return a [SubscriptionsResponse]
     */
    fun getSubscriptions(): l_2<SubscriptionsResponse>

    /**
     * Redeems Voucher
     * @param voucher voucher code to be redeemed
     */
    fun redeemVoucher(voucher: String): l_2<VoucherResponse>

    /**
     * Removes credit card
     * @param card credit card to be removed
     */
    fun removeCreditCard(card: Card): awc_2

    /**
     * Prepares order
     * @param order order to be prepared
     */
    fun prepareOrder(order: Order): l_2<PlaceOrderResponse>

    /**
     * Updates card
     * @param subscriptionId subscription id to be updated
     * @param cardId id of the new card
     */
    fun updateCard(subscriptionId: String, cardId: Int): l_2<UpdateCardResponse>

    /**
     * Gets print order
     * @param orderId order id to be printed
     */
    fun getPrintOrder(orderId: String): l_2<InputStream>

}
