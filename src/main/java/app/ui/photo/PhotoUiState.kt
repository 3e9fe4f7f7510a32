/*
 * States the photo screen renders: an updated user, a loading flag, or a plain error.
 */
package app.ui.photo

import fr.torrolix.ticket.common.model.User

sealed class PhotoUiState {

    class UserLoaded(
        val user: User
    ) : PhotoUiState()

    class LoadingState(
        val isLoading: Boolean
    ) : PhotoUiState()

    object ErrorState : PhotoUiState()
}
