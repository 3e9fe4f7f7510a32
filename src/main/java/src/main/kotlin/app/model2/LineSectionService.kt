/*
 * Declares fetching the full list of line sections, with no parameters.
 */
package app.model2

import fr.torrolix.catp.repo.model.LineSection
import ti.e_2

interface LineSectionService {
    fun getLineSections(): e_2<List<LineSection>>
}
