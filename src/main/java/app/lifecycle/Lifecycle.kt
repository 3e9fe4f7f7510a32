/*
 * Two-state hierarchy for the resumed and paused states, both singleton objects.
 */
package app.lifecycle

sealed class Lifecycle {
    object Resumed : Lifecycle()
    object Paused : Lifecycle()
}
