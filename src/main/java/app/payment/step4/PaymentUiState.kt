/*
 * Lists the states the card step's fragment handles in onUiState. Cases that carry data are
 * classes, and the two restriction cases are objects.
 */
package app.payment.step4

import fr.torrolix.ticket.common.model.payment.Card

sealed class PaymentUiState {
    /**
     * Chooses between onLoading and onLoadingEnded.
     */
    class Loading(val isLoading: Boolean) : PaymentUiState()
    class ShowMessage(val message: String?) : PaymentUiState()
    class Error(val error: Throwable) : PaymentUiState()
    class CardsLoaded(val cards: List<Card>) : PaymentUiState()
    class AskSaveCard : PaymentUiState()
    class OpenLink(val link: String) : PaymentUiState()
    object OrderAmountLimitExceeded : PaymentUiState()
    object GuestOrderNotAllowed : PaymentUiState()
    class OpenCardDialog : PaymentUiState()

}
