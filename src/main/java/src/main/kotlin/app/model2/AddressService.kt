/*
 * Declares address lookups that return e_2 results, including a favorite search whose query
 * defaults to null and whose stationsOnly filter defaults to false; getFavorites returns Completable
 * instead.
 */
package app.model2

import fr.torrolix.catp.repo.model.GenericAddress
import io.reactivex.Completable
import io.reactivex.Observable

interface AddressService {
    fun searchAddresses(
        address: GenericAddress,
        query: String
    ): Observable<List<GenericAddress>>

    fun getAddressDetails(address: GenericAddress): Observable<GenericAddress>

    fun getSearchFavorite(
        query: String? = null,
        stationsOnly: Boolean = false
    ): Observable<List<GenericAddress>>

    fun getFavorites(): Completable
}
