/*
 * One upcoming departure at a stop, built from either realtime feed (GTFS-RT or SIRI): its line,
 * destination and displayed time, whether the time is live, and what the screens add later (a
 * traffic flag, the stop's coordinates).
 */
package fr.torrolix.catp.repo.model

import app.realtime.RestRealtimeData
import app.realtime.RestSiriRealtime

data class RealtimeData(
    val line: Line,
    val destination: String,
    val schedule: String?,
    val isRealtime: Boolean,
    val hasTrafficInfo: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null
) {
    constructor(data: RestRealtimeData) : this(
        data.line, data.destinationName,
        data.expectedDepartureTime ?: data.realDepartureTime ?: data.aimedDepartureTime,
        data.realtime == true
    )

    constructor(data: RestSiriRealtime) : this(
        data.line, data.destinationName.orEmpty(),
        data.expectedDepartureTime ?: data.aimedDepartureTime,
        data.realtime == true
    )
}
