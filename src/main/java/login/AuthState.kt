/*
 * Closed set of states an authentication flow can report, each subclass carrying only the data its
 * state needs, so a `when` over AuthState can cover every case.
 */
package login

import fr.torrolix.ticket.common.model.User

sealed class AuthState {
    class ErrorState(val message: String) : AuthState()
    class UserState(val user: User, val ignoreAnonymization: Boolean = false) : AuthState()
    class LoadingState(val isLoading: Boolean) : AuthState()
    class MessageState(val message: String?) : AuthState()
    class EmptyState : AuthState()
    class CredentialsState(val email: String?, val password: String?) : AuthState()
    class SelectedUserState(val user: User) : AuthState()
    class ProfilesState(val token: String, val profiles: List<User>) : AuthState()
    class TicketsState(val hasToUseTickets: Boolean) : AuthState()
    class CancelledState : AuthState()
    class DoneState : AuthState()
    /**
     * ResetState is a single shared object because it holds no data, while the other data-less
     * states are classes, so each of their instances is distinct.
     */
    object ResetState : AuthState()
}
