/*
 * Fetches points-of-interest categories for a list of ids from the backend at LocalStorage.baseUrl
 * and keeps a shared in-memory list of them current. A request runs on
 * ServiceRegistry.secondaryService. Each parsed category passes through PoiCategoryStorer, which
 * records its name in MarkerFactory.categoryLabels. The result is then narrowed to the requested
 * ids, and only after that are matching entries swapped into categories, so subscribers receive
 * the list once the cache has been updated.
 */
package app.repository

import api.client.ApiClient
import app.model2.PoiCategoryService
import app.realtime.Response
import app.registry.ServiceRegistry
import app.util.LocalStorage
import app.util.categoryLabels
import app.util.forEachAndList
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.PoiResponse
import io.reactivex.Observable

internal object PoiCategoryRepository : PoiCategoryService {

    /**
     * Replaced as a whole by updateCategories rather than changed in place, so a reference taken
     * earlier keeps its old contents.
     */
    var categories: List<PoiCategory> = emptyList()

    /**
     * Casts the payload to PoiResponse, so any other payload type fails the stream with a
     * ClassCastException; null items yield an empty list.
     */
    private fun Response<*>.extractCategories(): List<PoiCategory> =
        ((response as PoiResponse).items?.forEachAndList(PoiCategoryStorer)) ?: emptyList()

    /**
     * Keeps the order of the fetched list, not of ids, and keeps every match, so duplicate ids in
     * the response survive.
     */
    private fun List<PoiCategory>.filterByIds(ids: List<String>): List<PoiCategory> {
        val list = mutableListOf<PoiCategory>()
        forEach { if (ids.contains(it.id)) list.add(it) }
        return list
    }

    // Replaces cached categories that share their id with a fetched one
    private fun updateCategories(list: List<PoiCategory>) {
        list.forEach {

            val p = categories.indexOfFirst { o2 -> o2.id == it.id }

            // Fetched categories with no cached counterpart are dropped, never appended; for cache
            // [A, B] and fetched [B', C] the result is [A, B'].
            if (p != -1)
                categories = categories.toMutableList()
                    .apply { removeAt(p) }
                    .apply { add(p, it) }
        }
    }

    /**
     * doOnNext runs after filtering, so only categories with requested ids can reach the cache.
     */
    override fun getPoiCategoriesByIds(ids: List<String>): Observable<List<PoiCategory>> =
        requestSpecialPois(ids.toTypedArray())
            .map { it.filterByIds(ids) }
            .doOnNext(PoiCategoryRepository::updateCategories)

    /**
     * The ids travel as one string built by contentToString, so ["7", "9"] is sent as "[7, 9]".
     */
    private fun requestSpecialPois(ids: Array<String>): Observable<List<PoiCategory>> =
        ApiClient.getServiceForUrl(LocalStorage.baseUrl)
            .getCategoryPois(ids.contentToString())
            .subscribeOn(ServiceRegistry.secondaryService)
            .map { it.extractCategories() }

    private object PoiCategoryStorer : (PoiCategory) -> Unit {

        override fun invoke(it: PoiCategory) {
            // Each name maps to itself; a later category with the same name overwrites the earlier
            // entry with the same value.
            categoryLabels[it.name] = it.name
        }
    }
}
