/*
 * Declares three lookups keyed by networkId, each returning an e_2 of a list; arrivals also need a
 * departureId, and products need both departureId and arrivalId.
 */
package app.api2

import fr.torrolix.ticket.common.model.origindestination.ODStation
import fr.torrolix.ticket.common.model.products.ProductType
import io.reactivex.Observable as e_2

interface OriginDestinationApi {
    fun getOdArrivals(
        networkId : String,
        departureId: String
    ): e_2<List<ODStation>>

    fun getOdDepartures(networkId : String): e_2<List<ODStation>>

    fun getOdProducts(networkId : String, departureId: String,arrivalId: String): e_2<List<ProductType>>
}
