/*
 * Events sent to the itinerary screen: refresh, a chosen departure, a mutable pair of nullable
 * stations, and clear.
 */
package itinerary.ui

import fr.torrolix.ticket.common.model.origindestination.ODStation

sealed class ItineraryEvent {
    class Refresh() : ItineraryEvent()

    class DepartureChosen(val station: ODStation) : ItineraryEvent()

    class StationPair : ItineraryEvent() {
        var first: ODStation? = null
        var second: ODStation? = null
    }

    class Clear : ItineraryEvent()

}
