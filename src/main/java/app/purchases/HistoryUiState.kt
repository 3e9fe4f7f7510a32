/*
 * States HistoryFragment renders: a loading flag, error or message text, the loaded purchase list,
 * or an invoice PDF stream with its purchase.
 */
package app.purchases

import fr.torrolix.ticket.service.model.History
import java.io.InputStream

sealed class HistoryUiState {

    class LoadingState(val isLoading: Boolean) : HistoryUiState()
    class ErrorState(val message: String?) : HistoryUiState()
    class MessageState(val message: String?) : HistoryUiState()
    class LoadedState(val history: ArrayList<History>) : HistoryUiState()
    class OpenPdfState(val input: InputStream, val history: History) : HistoryUiState()

}
