/*
 * Closed set of screen states with a payload where needed: station and address lists, an error
 * message, a user and fragment to redirect to, or a document status.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.User

/**
 * Dismissed and Initial are singletons and can be compared directly, while Loading, Idle and
 * Offline are plain classes that need is checks.
 */
sealed class ScreenState {
    object Dismissed : ScreenState()
    class Stations(val stations: List<Station>, val addresses: List<GenericAddress>) : ScreenState()
    class Loading : ScreenState()
    class Idle : ScreenState()
    /**
     * The message may be null, so the screen must cope with an error that has no text.
     */
    class Error(val message: String?) : ScreenState()
    class Offline : ScreenState()
    class UserRedirect(val user: User, val fragment: Fragment?) : ScreenState()
    object Initial : ScreenState()
    class DocumentLoaded(val documentStatus: DocumentStatus) : ScreenState()
}
