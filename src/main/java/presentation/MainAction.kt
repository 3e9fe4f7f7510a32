/*
 * What the ticket home asks of MainTranslator: sign out, go on as a guest (with the screen to
 * open next), or refresh the status of the user's documents.
 */
package presentation

import android.content.Context
import androidx.fragment.app.Fragment

sealed class MainAction {
    object Logout : MainAction()
    class ContinueGuestMode(val context: Context, val payload: Fragment?) : MainAction()
    object UpdateDocumentStatus : MainAction()
}
