/*
 * The account a sign-in resolved to, and whether the sign-in created it.
 */
package app.region

import fr.torrolix.ticket.common.model.User

data class UserProvider(val user: User, val isNewUser: Boolean)
