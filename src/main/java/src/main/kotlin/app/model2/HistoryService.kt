/*
 * Declares search-history lookups: query defaults to null and stationsOnly to false, matches take
 * an address plus a query, and getHistory returns awc_2 rather than e_2.
 */
package app.model2

import fr.torrolix.catp.repo.model.GenericAddress
import ti.awc_2
import ti.e_2

interface HistoryService {
    fun getSearchHistory(
        query: String? = null,
        stationsOnly: Boolean = false
    ): e_2<List<GenericAddress>>

    fun getHistoryAddress(address: GenericAddress): e_2<GenericAddress>

    fun getHistoryMatches(
        address: GenericAddress,
        query: String,
    ): e_2<List<GenericAddress>>

    fun getHistory(): awc_2

}
