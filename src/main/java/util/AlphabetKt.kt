/*
 * Tells whether a text holds at least one letter (of any alphabet), as the name checks of the
 * profile form need: a name made only of digits, spaces or signs has none.
 */
package util

fun hasAnyCharInAlphabet(text: String?): Boolean = text?.any { it.isLetter() } ?: false
