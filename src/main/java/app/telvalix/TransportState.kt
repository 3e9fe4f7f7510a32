/*
 * Describes the transport data states. Each data state carries its own payload: stations, a
 * station's lines, next passages, schedules, station info or traffic infos. Error carries a
 * message that may be null, and Progress carries a loading flag.
 */
package app.telvalix

import fr.torrolix.catp.repo.model.BoardingId
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.RealtimeData
import fr.torrolix.catp.repo.model.ScheduleFull
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.TrafficInfo

// Sealed class pour représenter l'état des données de transport
sealed class TransportState {
    class Loading : TransportState()
    class Initial : TransportState()
    class Empty : TransportState()
    class Progress(val isLoading: Boolean) : TransportState()
    class Error(val message: String?) : TransportState()
    class StationList(val stations: List<Station>) : TransportState()
    class LineList(val stationLines: List<Line>) : TransportState()
    class PassageList(val nextPassages: List<RealtimeData>) : TransportState()
    /**
     * Carries the full schedule together with the boarding id and the direction it was loaded for.
     */
    class ScheduleDetails(val schedules: ScheduleFull, val boardingId: BoardingId, val directionBlock: Direction2) : TransportState()
    class StationInfo(val station: Station) : TransportState()
    class TrafficList(val trafficInfos: List<TrafficInfo>) : TransportState()
}
