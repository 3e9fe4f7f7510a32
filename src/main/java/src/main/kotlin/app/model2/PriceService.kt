/*
 * Declares fetching all prices, and the list of details for one price id.
 */
package app.model2

import fr.torrolix.catp.repo.model.Price
import fr.torrolix.catp.repo.model.PriceDetails
import io.reactivex.Observable

interface PriceService {
    fun getPrices(): Observable<List<Price>>

    fun getPriceDetails(idPrice: String): Observable<List<PriceDetails>>
}
