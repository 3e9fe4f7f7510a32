/*
 * States the itinerary screen can render: a loading flag, a loaded departure or arrival station
 * list, loaded product types, an error with an optional cause, or an optional message.
 */
package itinerary.ui

import fr.torrolix.ticket.common.model.origindestination.ODStation
import fr.torrolix.ticket.common.model.products.ProductType

sealed class ItineraryViewState {

    class LoadingState(val isLoading: Boolean) : ItineraryViewState()
    class DeparturesLoaded(val departures: List<ODStation>) : ItineraryViewState()
    class ArrivalsLoaded(val arrivals: List<ODStation>) : ItineraryViewState()
    class ProductsLoaded(val productTypes:List<ProductType>) : ItineraryViewState()
    class ErrorState(val error: Throwable? = null) : ItineraryViewState()
    class MessageState(val message: String? = null) : ItineraryViewState()
}
