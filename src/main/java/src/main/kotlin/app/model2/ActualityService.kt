/*
 * Declares fetching all actualities as a list, or a single one by id.
 */
package app.model2

import fr.torrolix.catp.repo.model.Actuality
import io.reactivex.Observable

interface ActualityService {
    fun getActualities(): Observable<List<Actuality>>
    fun getActuality(id: String): Observable<Actuality>
}
