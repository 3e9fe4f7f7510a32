/*
 * Declares fetching all POI categories, or a single POI by its integer id.
 */
package app.model2

import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import ti.e_2

interface PoiService {
    fun getPoiCategories(): e_2<List<PoiCategory>>

    fun getPoi(poiId: Int): e_2<Poi>
}
