/*
 * Declares fetching a full schedule for one date, direction, line and stop, all passed as strings.
 */
package app.model2

import fr.torrolix.catp.repo.model.ScheduleFull
import io.reactivex.Observable

interface ScheduleService {
    fun getSchedule(
        date: String,
        direction: String,
        lineId: String,
        stopId: String
    ): Observable<ScheduleFull>
}
