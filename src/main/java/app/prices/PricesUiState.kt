/*
 * States the prices screens can render: idle, loading, list content, details for one price with a
 * title, a network error, or an error with a message.
 */
package app.prices

import fr.torrolix.catp.repo.model.Price
import fr.torrolix.catp.repo.model.PriceDetails

sealed class PricesUiState {
    class Idle() : PricesUiState()
    class Content(val prices: List<Price>) : PricesUiState()
    class Details(val listPrice: List<PriceDetails>, val title: String?) : PricesUiState()
    class LoadingState(val isLoading: Boolean) : PricesUiState()
    class NetworkError : PricesUiState()
    class ErrorState(val message: String?) : PricesUiState()
}
