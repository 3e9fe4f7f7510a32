/*
 * Receives loaded users, whose entries may be null, and the one chosen user.
 */
package app.ui.base2

import fr.torrolix.ticket.common.model.User

interface UserListener {
    fun onUsersLoaded(users: List<User?>)
    fun onUserChosen(user: User)
}
