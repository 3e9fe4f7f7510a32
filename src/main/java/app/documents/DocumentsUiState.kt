/*
 * Defines every state the documents screen can be asked to render, from loading and loaded lists
 * to messages, errors and navigation requests.
 */
package app.documents

import fr.torrolix.ticket.common.model.UserDocument
import fr.torrolix.ticket.common.model.products.ShopItem

sealed class DocumentsUiState {
    object Idle : DocumentsUiState()

    /**
     * This state carries a flag rather than being an object, so the same state can both start and
     * stop the refresh indicator.
     */
    class Loading(val isLoading: Boolean) : DocumentsUiState()
    class ProductsLoaded(val products: List<ShopItem>) : DocumentsUiState()
    class DocumentsLoaded(val documents: List<UserDocument>) : DocumentsUiState()
    class Message2(val message: String?) : DocumentsUiState()
    class Error(val throwable: Throwable) : DocumentsUiState()

    class FilePickerRequested : DocumentsUiState()
    class ErrorAlert(val throwable: Throwable) : DocumentsUiState()
    class OpenPdf(val uriFile: String, val documentTypeName: String?) : DocumentsUiState()

}
