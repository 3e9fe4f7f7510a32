/*
 * What MainTranslator answers: signed out, signed in as a guest (with the screen to open next),
 * the latest document status, or an error.
 */
package presentation

import androidx.fragment.app.Fragment
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.User

sealed class MainResult {
    object LoggedOut : MainResult()
    class GuestSignedIn(val user: User, val payload: Fragment?) : MainResult()
    class DocumentStatusUpdated(val status: DocumentStatus) : MainResult()
    object DocumentStatusError : MainResult()
    class ErrorResult(val message: String) : MainResult()
}
