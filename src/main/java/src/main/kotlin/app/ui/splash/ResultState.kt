/*
 * Sealed outcome states: idle, empty, success carrying a Redirection, or error carrying a message
 * string.
 */
package app.ui.splash

import fr.torrolix.catp.repo.model.v2.Redirection

sealed class ResultState {
  class IdleState : ResultState()
  class EmptyState : ResultState()
  class SuccessState(val redirection: Redirection) : ResultState()
  class ErrorState(val message: String?) : ResultState()
}
