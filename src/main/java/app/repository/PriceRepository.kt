/*
 * Reads tariffs through the authorized service. getPrices returns every price category, and
 * getPriceDetails returns the details for one price id. Each call starts a new flatMap over
 * ApiClient.authorizedCatpService.
 */
package app.repository

import api.client.ApiClient
import api.client.ApiClient.CatpService
import app.model2.PriceService
import fr.torrolix.catp.repo.model.Price
import fr.torrolix.catp.repo.model.PriceDetails
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object PriceRepository : PriceService {

    private fun CatpService.fetchAllPrices(): ObservableSource<List<Price>> =
        getPriceCategories()

    /**
     * The id is wrapped in double quotes, so abc is sent as "abc" and a null id as "null".
     */
    private fun CatpService.fetchPriceById(s: String?): ObservableSource<List<PriceDetails>> =
        getPrices("\"$s\"")

    override fun getPrices(): Observable<List<Price>> =
        ApiClient.getAuthorizedCatpService()
            .flatMapObservable { it.fetchAllPrices() }

    override fun getPriceDetails(idPrice: String): Observable<List<PriceDetails>> =
        ApiClient.getAuthorizedCatpService()
            .flatMapObservable { it.fetchPriceById(idPrice) }
}
