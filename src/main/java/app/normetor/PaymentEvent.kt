/*
 * What the payment settings screen shows: the loaded cards, an invalid-session failure, an error
 * message, or the loading status (done is true while a request runs).
 */
package app.normetor

import fr.torrolix.ticket.common.model.payment.Card

sealed class PaymentEvent {
    class CardsLoaded(val cards: List<Card>) : PaymentEvent()
    class Failure(val message: String?) : PaymentEvent()
    class ErrorMessage(val message: String?) : PaymentEvent()
    class Status(val done: Boolean) : PaymentEvent()
}
