/*
 * Defines the states a request-loading screen can be in: loaded items or requests, a loading flag,
 * a selected file, errors, idle and empty.
 */
package app.documents3

import fr.torrolix.ticket.common.model.products.ProductType

sealed class RequestState {
    class Error(val throwable: Throwable) : RequestState()
    /**
     * Failure keeps its throwable private, unlike Error, so observers can only react to the
     * state's type.
     */
    class Failure(private val throwable: Throwable) : RequestState()
    class MessageState(private val message: String?) : RequestState()
    class ItemsLoaded(val items: List<ProductType>) : RequestState()
    class RequestsLoaded(val requests: List<TicketRequest>) : RequestState()
    class Loading(val isLoading: Boolean) : RequestState()
    class FileSelected(val uriFile: String, val documentTypeName: String?) : RequestState()
    object Idle : RequestState()
    object Empty : RequestState()

}
