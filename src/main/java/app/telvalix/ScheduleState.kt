/*
 * Describes the states of a line's schedule page. The StationSelection, StationDetails and
 * LineSelection states carry the name, station, or line, date and direction they need.
 */
package app.telvalix

import fr.torrolix.catp.repo.model.Station

// Sealed class pour représenter l'état de la page de schedule d'une ligne
sealed class ScheduleState {
    class Initial : ScheduleState()
    class Reset : ScheduleState()
    class StationSelection(val stationName: String) : ScheduleState()
    class StationDetails(val station: Station) : ScheduleState()
    class LineSelection(val lineId: String, val date: String, val direction: Direction2) : ScheduleState()
    class Cleared : ScheduleState()
}
