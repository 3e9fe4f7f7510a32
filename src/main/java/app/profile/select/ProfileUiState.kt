/*
 * States sent back to the profile screen: a user, a checked user, an error message, or nothing
 * further.
 */
package app.profile.select

import fr.torrolix.ticket.common.model.User

sealed class ProfileUiState {
    class ShowUser(val user: User): ProfileUiState()
    class UserChecked(val user: User): ProfileUiState()
    class ShowError(val message: String?):ProfileUiState()
    object Empty : ProfileUiState()
}
