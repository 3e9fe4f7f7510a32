/*
 * States after sign-up: a loaded user, error text, a loading flag, or whether tickets must be
 * used; RegistrationFragment renders none of them.
 */
package app.registration

import fr.torrolix.ticket.common.model.User

sealed class AfterRegistrationState {

    class UserLoaded(val user: User) : AfterRegistrationState()
    class ErrorState(val message: String?) : AfterRegistrationState()
    class LoadingState(val isLoading: Boolean) : AfterRegistrationState()
    class TicketPrompt(val hasToUseTickets: Boolean) : AfterRegistrationState()

}
