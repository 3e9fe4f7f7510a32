/*
 * Two predicates test whether a string contains any character from a fixed set, either punctuation
 * and symbols or vowels with accents, after lowercasing the string in the default locale.
 */
@file:JvmName("TextValidationKt")

package app.ticket.util

import java.util.Locale

fun String.containsSpecialChar(): Boolean {
    val specialChars = "!~`@#\$%^&*+();:={}[],.<>?/\\\""
    val lowercased = lowercase(Locale.getDefault())
    return specialChars.any { lowercased.contains(it) }
}

fun String.containsAccentedChar(): Boolean {
    val specialChars = "aàáâæäãāåeéèêëiïìíîoôœöòóõōøuûùüúūyÿý"
    val lowercased = lowercase(Locale.getDefault())
    return specialChars.any { lowercased.contains(it) }
}
