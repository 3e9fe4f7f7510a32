/*
 * Declares fetching all POI categories, or a single POI by its integer id.
 */
package app.model2

import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import io.reactivex.Observable

interface PoiService {
    fun getPoiCategories(): Observable<List<PoiCategory>>

    fun getPoi(poiId: Int): Observable<Poi>
}
