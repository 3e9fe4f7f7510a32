/*
 * Declares search-history lookups: query defaults to null and stationsOnly to false, matches take
 * an address plus a query, and getHistory returns Completable rather than e_2.
 */
package app.model2

import fr.torrolix.catp.repo.model.GenericAddress
import io.reactivex.Completable
import io.reactivex.Observable

interface HistoryService {
    fun getSearchHistory(
        query: String? = null,
        stationsOnly: Boolean = false
    ): Observable<List<GenericAddress>>

    fun getHistoryAddress(address: GenericAddress): Observable<GenericAddress>

    fun getHistoryMatches(
        address: GenericAddress,
        query: String,
    ): Observable<List<GenericAddress>>

    fun getHistory(): Completable

}
