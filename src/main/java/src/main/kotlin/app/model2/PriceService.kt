/*
 * Declares fetching all prices, and the list of details for one price id.
 */
package app.model2

import fr.torrolix.catp.repo.model.Price
import fr.torrolix.catp.repo.model.PriceDetails
import ti.e_2

interface PriceService {
    fun getPrices(): e_2<List<Price>>

    fun getPriceDetails(idPrice: String): e_2<List<PriceDetails>>
}
