/*
 * Declares fetching a Redirection for a given integer ratio.
 */
package app.model2

import fr.torrolix.catp.repo.model.v2.Redirection
import io.reactivex.Observable

interface RatioRedirectionService {
    fun getRedirection(ratio: Int): Observable<Redirection>
}
