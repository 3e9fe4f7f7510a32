/*
 * Declares fetching realtime data for a stop id, with max passed as a string.
 */
package app.model2

import fr.torrolix.catp.repo.model.RealtimeData
import io.reactivex.Observable

interface RealtimeService {
    fun getRealtimeData(stopId: String, max: String): Observable<List<RealtimeData>>
}
