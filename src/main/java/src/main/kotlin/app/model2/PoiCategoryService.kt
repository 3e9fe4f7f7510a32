/*
 * Declares fetching POI categories for a given list of string ids.
 */
package app.model2

import fr.torrolix.catp.repo.model.PoiCategory
import io.reactivex.Observable

interface PoiCategoryService {
    fun getPoiCategoriesByIds(ids: List<String>): Observable<List<PoiCategory>>
}
