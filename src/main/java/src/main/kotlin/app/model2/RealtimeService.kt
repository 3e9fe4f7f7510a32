/*
 * Declares fetching realtime data for a stop id, with max passed as a string.
 */
package app.model2

import fr.torrolix.catp.repo.model.RealtimeData
import ti.e_2

interface RealtimeService {
    fun getRealtimeData(stopId: String, max: String): e_2<List<RealtimeData>>
}
