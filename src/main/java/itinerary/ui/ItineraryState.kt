/*
 * Process-wide holder for the itinerary screen's station list, the chosen departure and arrival,
 * and a cache of station lists keyed by string; reset empties all four.
 */
package itinerary.ui

import fr.torrolix.ticket.common.model.origindestination.ODStation

/**
 * Global state handler of the itinerary screen
 */
object ItineraryState {
    var stations: List<ODStation> = emptyList()
    var arrival:ODStation? = null
    var departure:ODStation? = null
    var cache: HashMap<String, List<ODStation>> = hashMapOf()

    fun reset(){
        stations = emptyList()
        arrival = null
        departure = null
        cache = hashMapOf()
    }
}
