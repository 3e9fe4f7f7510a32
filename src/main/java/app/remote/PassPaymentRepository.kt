/*
 * Exposes ShopApi's card, order and subscription calls as the types PaymentApi expects. Each
 * result is converted with toObservable, except removeCreditCard, whose Completable is returned as
 * it is. Only getCards goes through a mapper, and that mapper returns its input. No state is held
 * here, so every call goes straight to the shared ShopApi.instance.
 */
package app.remote

import app.api.ShopApi
import app.api2.PaymentApi
import fr.torrolix.ticket.common.model.payment.Card
import fr.torrolix.ticket.common.model.payment.Order
import fr.torrolix.ticket.service.model.PlaceOrderResponse
import fr.torrolix.ticket.service.model.SubscriptionsResponse
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Implementação pass-Torrolix para o [PaymentApi]: pedidos, cartões salvos e assinaturas.
 *
 * [mapCreditCards] é uma transformação de identidade (devolve a lista recebida).
 */
object PassPaymentRepository : PaymentApi {

    // Obtém os cartões cadastrados para a rede e os métodos de pagamento indicados.
    override fun getCards(networkId: String, methodsPayment: List<String>): Observable<List<Card>> {
        return ShopApi.instance.getCreditsCards(networkId, methodsPayment).map(::mapCreditCards).toObservable()
    }

    // Remove um cartão de crédito salvo.
    override fun removeCreditCard(card: Card): Completable {
        return ShopApi.instance.removeCreditCard(card)
    }

    // Prepara um pedido.
    override fun placeOrder(order: Order): Observable<PlaceOrderResponse> {
        // placeOrder delegates to prepareOrder, so the emitted PlaceOrderResponse is whatever that
        // endpoint returns for the given order.
        return ShopApi.instance.prepareOrder(order).toObservable()
    }

    // Obtém as assinaturas do usuário.
    override fun getSubscriptions(): Observable<SubscriptionsResponse> {
        return ShopApi.instance.getSubscriptions().toObservable()
    }

    // Mapeamento de identidade: devolve a lista recebida.
    private fun mapCreditCards(cards: List<Card>) = cards
}
