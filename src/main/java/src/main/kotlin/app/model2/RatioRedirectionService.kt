/*
 * Declares fetching a Redirection for a given integer ratio.
 */
package app.model2

import fr.torrolix.catp.repo.model.v2.Redirection
import ti.e_2

interface RatioRedirectionService {
    fun getRedirection(ratio: Int): e_2<Redirection>
}
