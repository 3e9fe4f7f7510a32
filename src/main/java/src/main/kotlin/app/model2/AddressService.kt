/*
 * Declares address lookups that return e_2 results, including a favorite search whose query
 * defaults to null and whose stationsOnly filter defaults to false; getFavorites returns awc_2
 * instead.
 */
package app.model2

import fr.torrolix.catp.repo.model.GenericAddress
import ti.awc_2
import ti.e_2

interface AddressService {
    fun searchAddresses(
        address: GenericAddress,
        query: String
    ): e_2<List<GenericAddress>>

    fun getAddressDetails(address: GenericAddress): e_2<GenericAddress>

    fun getSearchFavorite(
        query: String? = null,
        stationsOnly: Boolean = false
    ): e_2<List<GenericAddress>>

    fun getFavorites(): awc_2
}
