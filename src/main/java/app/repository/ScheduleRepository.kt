/*
 * Fetches the schedule for a date, direction, line and stop from the API at LocalStorage.baseUrl
 * and unwraps it into a ScheduleFull.
 */
package app.repository

import api.client.ApiClient
import app.model2.ScheduleService
import app.util.LocalStorage
import fr.torrolix.catp.repo.model.ScheduleFull
import app.realtime.Response
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object ScheduleRepository : ScheduleService {
    override fun getSchedule(date: String, direction: String, lineId: String, stopId: String): Observable<ScheduleFull> {
        return ApiClient.getServiceForUrl(LocalStorage.baseUrl)
            .getSchedule(date, direction, lineId, stopId)
            .subscribeOn(Schedulers.io()).map { toSchedule(it) }
    }

    /**
     * Casts the response body directly, so a body of any other type throws ClassCastException
     * inside the stream.
     */
    private fun toSchedule(it: Response<*>): ScheduleFull {
        return it.response as ScheduleFull
    }
}
