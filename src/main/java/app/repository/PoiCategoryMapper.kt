/*
 * Collects category ids, in list order, for PoiRepository's POI request; the "names" it returns
 * are the categories' id values.
 */
package app.repository

import fr.torrolix.catp.repo.model.PoiCategory

object PoiCategoryMapper {

    fun extractCategoryNames(categoryList: List<PoiCategory>): List<String> {
        val names = ArrayList<String>()
        for (category in categoryList)
            names.add(category.id)
        return names
    }

    fun toCategoryNames(categoryList: List<PoiCategory>): List<String> = extractCategoryNames(categoryList)
}
