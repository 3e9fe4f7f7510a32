package fr.torrolix.catp.repo.model

import kotlin.math.ceil

/**
 * Converts seconds to rounded up minutes
 */
fun Int.secondsToMinutes() = ceil(toDouble() / 60).toInt()
