/*
 * Declares fetching a full schedule for one date, direction, line and stop, all passed as strings.
 */
package app.model2

import fr.torrolix.catp.repo.model.ScheduleFull
import ti.e_2

interface ScheduleService {
    fun getSchedule(
        date: String,
        direction: String,
        lineId: String,
        stopId: String
    ): e_2<ScheduleFull>
}
