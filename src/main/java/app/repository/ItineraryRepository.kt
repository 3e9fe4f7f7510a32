/*
 * Requests route options between two addresses from the backend at LocalStorage.baseUrl.
 * Coordinates go out as bracketed "[latitude,longitude]" strings alongside the address names. The
 * date is sent as a Long and the date type as its value.
 */
package app.repository

import api.client.ApiClient
import app.model2.DateType
import app.model2.ItineraryService
import app.realtime.Response
import app.util.LocalStorage
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.ItineraryResponse
import io.reactivex.Observable

internal object ItineraryRepository : ItineraryService {

    /**
     * Unchecked cast: a list with another element type passes here and fails only when one of its
     * elements is used.
     */
    private fun Response<*>.extractItineraries(): List<ItineraryResponse> =
        response as List<ItineraryResponse>

    /**
     * For a departure at 48.85, 2.35 the departure parameter is "[48.85,2.35]", built from
     * Double's default string form.
     */
    override fun getItineraries(
        departure: GenericAddress,
        arrival: GenericAddress,
        date: Long,
        dateType: DateType
    ): Observable<List<ItineraryResponse>> =
        ApiClient.getServiceForUrl(LocalStorage.baseUrl)
            .getIitineraries(
                startId = "[${departure.latitude},${departure.longitude}]",
                endId = "[${arrival.latitude},${arrival.longitude}]",
                startName = departure.name,
                endName = arrival.name,
                date = date,
                dateType = dateType.restParam
            )
            .map { it.extractItineraries() }
}
