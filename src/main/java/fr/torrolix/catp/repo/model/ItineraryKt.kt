/*
 * Turns timestamp strings with a numeric zone offset into epoch milliseconds through one shared
 * formatter.
 */
package fr.torrolix.catp.repo.model

import java.text.SimpleDateFormat
import java.util.Locale

private val timeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.FRANCE)

/**
 * This function parses a date in a string format to a Long format
 */
fun String.parseTime() = timeFormatter.parse(this).time
