/*
 * Small Int helpers for mapping a sentinel to null and for conditional negation.
 */
package app.delegates

// Int.MIN_VALUE stands for "no value".
fun Int.toIntegerOrNull() = takeIf { it != Int.MIN_VALUE }

inline fun Int.negateIf(predicate: Boolean) = if (predicate) -this else this
