/*
 * Sealed user state whose only variant, LoggedIn, carries the User.
 */
package app.profile

import fr.torrolix.ticket.common.model.User

sealed class UserState {
    class LoggedIn(val user: User) : UserState()
}
