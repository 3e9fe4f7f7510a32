/*
 * Declares station access: a refresh() call, a listing whose query defaults to null, and
 * single-station lookups by name, by coordinates or by stop id.
 */
package app.model2

import fr.torrolix.catp.repo.model.Station
import ti.e_2

interface StationService {
    fun refresh()

    fun getAllStations(query: String? = null): e_2<List<Station>>

    fun getStationByName(stationName: String): e_2<Station>

    fun getStationByLocation(latitude: Double, longitude: Double): e_2<Station>

    fun getStationByStopId(stopId: String): e_2<Station>
}
