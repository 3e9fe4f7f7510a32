/*
 * Pairs a category with its selection state; since equals and hashCode use only the category, sets
 * treat differently selected copies of one category as one entry.
 */
package app.map

import fr.torrolix.catp.repo.model.PoiCategory

class PoiCategorySelection(val poiCategory: PoiCategory, val selected: CategoryState) {
    // Equality and hashing only consider the category, not its selection state
    override fun equals(other: Any?): Boolean {
        if (other !is PoiCategorySelection) return false
        return other.poiCategory == poiCategory
    }

    override fun hashCode(): Int {
        return poiCategory.hashCode()
    }

    override fun toString(): String {
        return "PoiCategoriesWithSelection(poiCategory=$poiCategory, selected=$selected)"
    }
}
