/*
 * Describes one rule as optional lists of transit criteria, date and time ranges, week days, and
 * settings overrides. As a data class it compares by all of these fields, and @Keep stops code
 * shrinking from removing or renaming it.
 */
package fr.torrolix.ticket.common.model

import androidx.annotation.Keep

@Keep
data class ITorrolixWalletAlgorithmProtoV2Rule(
    var network: List<String>?,
    var agency: List<String>?,
    var direction: List<String>?,
    var course: List<String>?,
    var stop: List<String>?,
    var zone: List<String>?,
    var route: List<String>?,
    var routeType: List<String>?,
    var vehicle: List<String>?,
    var vehicleType: List<String>?,

    var dateBetween: List<List<String>>?,
    var timeBetween: List<List<String>>?,

    var weekDay: List<ITorrolixWalletAlgorithmProtoV2WeekDay>?,

    var overrides: ITorrolixWalletAlgorithmProtoV2Settings?,
)
