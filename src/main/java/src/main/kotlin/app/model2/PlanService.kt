/*
 * Declares fetching plan lines paired with a PlanReseau list that may be null.
 */
package app.model2

import fr.torrolix.catp.repo.model.PlanLine
import fr.torrolix.catp.repo.model.PlanReseau
import io.reactivex.Observable

interface PlanService {

    fun getPlanLines(): Observable<Pair<List<PlanLine>?, List<PlanReseau>?>>
}
