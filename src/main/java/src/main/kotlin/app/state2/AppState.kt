/*
 * Holds a process-wide initialized flag, which is false until enable() sets it to true.
 */
package app.state2

object AppState {

    val TAG = AppState::class.java.canonicalName

    var initialized: Boolean = false

    fun enable() {
        initialized = true
    }
}
