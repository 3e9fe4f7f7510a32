/*
 * Declares fetching itineraries between two addresses, where dateType says whether date is the
 * departure time or the arrival time.
 */
package app.model2

import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.ItineraryResponse
import io.reactivex.Observable

interface ItineraryService {
    fun getItineraries(
        departure: GenericAddress,
        arrival: GenericAddress,
        date: Long,
        dateType: DateType
    ): Observable<List<ItineraryResponse>>
}
