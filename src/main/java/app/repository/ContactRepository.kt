/*
 * Fetches contact details from the API and passes the client base URL from AppConfiguration into
 * the request.
 */
package app.repository

import api.client.ApiClient
import app.model2.ContactService
import app.util.AppConfiguration
import fr.torrolix.catp.repo.model.Contact
import io.reactivex.Observable

object ContactRepository : ContactService {
    /**
     * The final mapping returns each value unchanged.
     */
    override fun getContact(): Observable<Contact> {
        return ApiClient.getAuthorizedCatpService()
            .flatMapObservable { it.getContact(AppConfiguration.scoopNetworkId) }
            .map { it }
    }
}
