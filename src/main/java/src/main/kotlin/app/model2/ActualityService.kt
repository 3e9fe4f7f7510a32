/*
 * Declares fetching all actualities as a list, or a single one by id.
 */
package app.model2

import fr.torrolix.catp.repo.model.Actuality
import ti.e_2

interface ActualityService {
    fun getActualities(): e_2<List<Actuality>>
    fun getActuality(id: String): e_2<Actuality>
}
