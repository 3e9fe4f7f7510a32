/*
 * States the translator pushes to the phone fragment: an error message, a loading flag, or an
 * updated user.
 */
package settings.phone

import fr.torrolix.ticket.common.model.User

sealed class PhoneUpdateState {
    class ErrorMessage(val message: String?) :
        PhoneUpdateState()

    class Loading(val isLoading: Boolean) :
        PhoneUpdateState()

    /**
     * The user is private; the fragment reads the new number from AuthManager instead.
     */
    class UserUpdated(private val user: User) :
        PhoneUpdateState()
}
