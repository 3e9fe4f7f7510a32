/*
 * Declares fetching the single CGU value, with no parameters.
 */
package app.model2

import fr.torrolix.catp.repo.model.v2.CGU
import io.reactivex.Observable

interface CguService {

    fun getCgu(): Observable<CGU>
}
