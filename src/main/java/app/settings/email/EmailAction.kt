/*
 * Defines the screen's single action: submitting a user together with a password.
 */
package app.settings.email

import fr.torrolix.ticket.common.model.User

sealed class EmailAction {
    class Submit(val user: User, val password: String) : EmailAction()
}
