/*
 * Serves news items from the API, either the full list or a single item by id, each requested
 * through the client from ApiClient.getServiceObservable().
 */
package app.repository

import api.client.ApiClient
import app.model2.ActualityService
import fr.torrolix.catp.repo.model.Actuality

object ActualityRepository : ActualityService {
    override fun getActualities(): ti.e_2<List<Actuality>> {
        return ApiClient.getServiceObservable()
            .awf { it.getActualites() }
    }

    /**
     * The id is passed to the request exactly as given, null included.
     */
    override fun getActuality(id: String?): ti.e_2<Actuality> {
        return ApiClient.getServiceObservable()
            .awf {
                it.getActualityById(id)
            }
    }
}
