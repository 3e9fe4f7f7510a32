/*
 * Declares line data access: refresh() returns nothing, the line lists are returned as e_2, and
 * per-line descriptions, statuses, the summary and line info are returned as awh_2.
 */
package app.model2

import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.LineStatus
import ti.awh_2
import ti.e_2

interface LineService {
    fun refresh()

    fun getLines(): e_2<List<Line>>

    fun getLinesByStation(station: String): e_2<List<Line>>

    fun getLineDescription(line: String): awh_2<String>

    fun getLineStatuses(): awh_2<List<LineStatus>>

    fun getLineSummary(): awh_2<String>

    fun getLineInfo(line: String): awh_2<String>
}
