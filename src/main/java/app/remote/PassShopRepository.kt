/*
 * Turns ShopApi's origin–destination endpoints into Observables for OriginDestinationApi. Each
 * method passes its ids unchanged to the shared ShopApi.instance, runs the result through a mapper
 * that returns its input, and converts it with toObservable. getOdArrivals needs a departureId,
 * and getOdProducts needs both a departure and an arrival id, so a caller picks those ids before
 * making these calls. The object holds no state of its own.
 */
package app.remote

import app.api.ShopApi
import app.api2.OriginDestinationApi
import fr.torrolix.ticket.common.model.origindestination.ODStation
import fr.torrolix.ticket.common.model.products.ProductType
import io.reactivex.Observable

/**
 * Implementação pass-Torrolix para o [OriginDestinationApi]: estações e produtos entre uma origem e um destino.
 *
 * Os três mapeadores abaixo são transformações de identidade (devolvem a lista recebida).
 */
object PassShopRepository : OriginDestinationApi {

    // Lê as estações de embarque da rede `networkId`.
    override fun getOdDepartures(networkId: String): Observable<List<ODStation>> {
        // The mapper runs on each emitted list before conversion, and because it returns its
        // argument the subscriber gets the same list instance the API produced.
        return ShopApi.instance.getOdDepartures(networkId).map(::mapDepartures).toObservable()
    }

    // Lê as estações de desembarque possíveis a partir de uma estação de embarque (`departureId`).
    override fun getOdArrivals(networkId: String, departureId: String): Observable<List<ODStation>> {
        return ShopApi.instance.getOdArrivals(networkId, departureId).map(::mapArrivals).toObservable()
    }

    // Lê os produtos disponíveis entre uma origem e um destino.
    override fun getOdProducts(
        networkId: String,
        departureId: String,
        arrivalId: String
    ): Observable<List<ProductType>> {
        return ShopApi.instance.getOdProducts(networkId, departureId, arrivalId)
            .map(::mapProducts)
            .toObservable()
    }

    // Mapeamentos de identidade: devolvem a lista recebida.
    private fun mapDepartures(stations: List<ODStation>) = stations
    private fun mapArrivals(stations: List<ODStation>) = stations
    private fun mapProducts(products: List<ProductType>) = products

}
