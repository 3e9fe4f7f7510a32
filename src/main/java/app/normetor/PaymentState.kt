/*
 * Actions the payment settings screen dispatches: ConfigLoaded whenever its view is created, and
 * CardSelected once the user confirms a card removal.
 */
package app.normetor

import fr.torrolix.ticket.common.model.payment.Card
import fr.torrolix.ticket.common.model.products.NetworkConfig

sealed class PaymentState {
    class ConfigLoaded(val config: NetworkConfig?) : PaymentState()
    class CardSelected(val config: NetworkConfig?, val card: Card) : PaymentState()
}
