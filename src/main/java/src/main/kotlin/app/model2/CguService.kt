/*
 * Declares fetching the single CGU value, with no parameters.
 */
package app.model2

import fr.torrolix.catp.repo.model.v2.CGU
import ti.e_2

interface CguService {

    fun getCgu(): e_2<CGU>
}
