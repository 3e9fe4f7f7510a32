/*
 * Actions sent to the document-requests translator: initial load, loaded products, a submitted
 * document, and newly uploaded ids for a request.
 */
package app.documents3

import fr.torrolix.ticket.common.model.products.ProductType

sealed class DocumentRequestAction {
    object Initial : DocumentRequestAction()
    class ProductsLoaded(val products: List<ProductType>) : DocumentRequestAction()
    class DocumentSubmitted(val requestDocument: RequestDocument) : DocumentRequestAction()
    class NewUploads(val newUploadIds: List<Int>, val request: TicketRequest) : DocumentRequestAction()
}
