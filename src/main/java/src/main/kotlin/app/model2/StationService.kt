/*
 * Declares station access: a refresh() call, a listing whose query defaults to null, and
 * single-station lookups by name, by coordinates or by stop id.
 */
package app.model2

import fr.torrolix.catp.repo.model.Station
import io.reactivex.Observable

interface StationService {
    fun refresh()

    fun getAllStations(query: String? = null): Observable<List<Station>>

    fun getStationByName(stationName: String): Observable<Station>

    fun getStationByLocation(latitude: Double, longitude: Double): Observable<Station>

    fun getStationByStopId(stopId: String): Observable<Station>
}
