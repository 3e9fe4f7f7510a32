/*
 * Declares fetching the full list of line sections, with no parameters.
 */
package app.model2

import fr.torrolix.catp.repo.model.LineSection
import io.reactivex.Observable

interface LineSectionService {
    fun getLineSections(): Observable<List<LineSection>>
}
