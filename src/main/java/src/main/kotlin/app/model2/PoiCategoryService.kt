/*
 * Declares fetching POI categories for a given list of string ids.
 */
package app.model2

import fr.torrolix.catp.repo.model.PoiCategory
import ti.e_2

interface PoiCategoryService {
    fun getPoiCategoriesByIds(ids: List<String>): e_2<List<PoiCategory>>
}
