/*
 * Sealed progress state whose only case carries an integer ratio.
 */
package app.ui.splash

sealed class ProcessState {
  class ProgressState(val ratio: Int): ProcessState()
}
