/*
 * Runs an action on each element, then returns the elements as a list.
 */
package app.util

/** [forEach] that then returns the elements as a [List]. */
fun <T> Iterable<T>.forEachAndList(action: (T) -> Unit): List<T> {
    forEach(action)
    return toList()
}
