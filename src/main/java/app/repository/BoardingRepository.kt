/*
 * Requests the boarding ids for a station on a line from the API at LocalStorage.baseUrl and
 * unwraps them from the response.
 */
package app.repository

import api.client.ApiClient
import app.model2.BoardingService
import app.util.LocalStorage
import fr.torrolix.catp.repo.model.BoardingId
import fr.torrolix.catp.repo.model.BoardingIdsResponse
import io.reactivex.Observable

object BoardingRepository : BoardingService {
    /**
     * The API call takes lineId before station, the reverse of this method's parameter order. The
     * response body is cast to BoardingIdsResponse.
     */
    override fun getBoardingId(station: String, lineId: String): Observable<BoardingId> {
        return ApiClient.getServiceForUrl(LocalStorage.baseUrl)
            .getBoardingIds(lineId, station).map {
                (it.response as BoardingIdsResponse).boardingIds
            }
    }
}
