/*
 * Switch for the tracking of activity lifecycles, which the Application turns off at start-up.
 */
package lifecycle

object LifecycleTracker {
    @JvmField
    var enabled = true
}
