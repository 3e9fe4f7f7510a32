/*
 * The timetable of a line at a stop for one day and direction: every departure, and the termini
 * the departures end at, each under a short code.
 */
package fr.torrolix.catp.repo.model

data class ScheduleFull(
    val schedules: List<Schedule> = emptyList(),
    val terminuses: List<Terminus> = emptyList()
)

/** A departure at "HH:mm", towards the terminus with terminusCode; onDemand marks on-demand runs. */
data class Schedule(val time: String, val terminusCode: String?, val onDemand: Boolean = false)

data class Terminus(val code: String, val name: String)
