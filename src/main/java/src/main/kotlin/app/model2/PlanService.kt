/*
 * Declares fetching plan lines paired with a PlanReseau list that may be null.
 */
package app.model2

import fr.torrolix.catp.repo.model.PlanLine
import fr.torrolix.catp.repo.model.PlanReseau
import ti.e_2

interface PlanService {

    fun getPlanLines(): e_2<Pair<List<PlanLine>, List<PlanReseau>?>>
}
