/*
 * Serves news items from the API, either the full list or a single item by id, each requested
 * through the client from ApiClient.getServiceObservable().
 */
package app.repository

import api.client.ApiClient
import app.model2.ActualityService
import fr.torrolix.catp.repo.model.Actuality
import io.reactivex.Observable

object ActualityRepository : ActualityService {
    override fun getActualities(): Observable<List<Actuality>> {
        return ApiClient.getAuthorizedCatpService()
            .flatMapObservable { it.getNews() }
    }

    /**
     * The id is passed to the request exactly as given, null included.
     */
    override fun getActuality(id: String): Observable<Actuality> {
        return ApiClient.getAuthorizedCatpService()
            .flatMapObservable {
                it.getNewsArticle(id)
            }
    }
}
