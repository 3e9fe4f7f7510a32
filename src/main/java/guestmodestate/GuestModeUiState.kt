/*
 * What the guest-mode translator answers: the anonymous sign-in failed (with its message) or the
 * guest user is loaded.
 */
package guestmodestate

import fr.torrolix.ticket.common.model.User

sealed class GuestModeUiState {
    data class ErrorState(val message: String?) : GuestModeUiState()
    data class LoadedState(val user: User) : GuestModeUiState()
}
