/*
 * Declares line data access: refresh() returns nothing, the line lists are returned as e_2, and
 * per-line descriptions, statuses, the summary and line info are returned as awh_2.
 */
package app.model2

import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.LineStatus
import io.reactivex.Maybe
import io.reactivex.Observable

interface LineService {
    fun refresh()

    fun getLines(): Observable<List<Line>>

    fun getLinesByStation(station: String): Observable<List<Line>>

    fun getLineDescription(line: String): Maybe<String>

    fun getLineStatuses(): Maybe<List<LineStatus>>

    fun getLineSummary(): Maybe<String>

    fun getLineInfo(line: String): Maybe<String>
}
