/*
 * Lists the states a ticket translator pushes to its screens, from loading and failure to ticket
 * lists split into to-use, in-use and expired groups.
 */
package app.home

import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.UserDocument

sealed class TicketUiState {
    class Loading(val isLoading: Boolean) : TicketUiState()
    class Loaded(
        val toUse: List<Ticket>,
        val inUse: List<Ticket>,
        val expired: List<Ticket>
    ) : TicketUiState()

    class Empty(val message: String? = null) : TicketUiState()
    class Failure(val error: Throwable?) : TicketUiState()
    class Message(val message: String?) : TicketUiState()
    /**
     * Unlike the other states, its ticket is a mutable property set after construction, so it may
     * still be null when observed.
     */
    class TicketDetails : TicketUiState() {
        var ticket: Ticket? = null
    }
    class TicketReady(val ticket: Ticket) : TicketUiState()
    class TutorialReady(val ticket: Ticket, val isTutorial: Boolean) : TicketUiState()
    class TicketWithPayload(val ticket: Ticket, val payload: String?, val format: String?) : TicketUiState()
    class TicketDetailsWithPayload(
        val ticket: Ticket,
        val isTutorial: Boolean,
        val payload: String?,
        val format: String?
    ) : TicketUiState()
    class ProductList(val products: List<UserDocument>?) : TicketUiState()
    /**
     * Carries only whether any to-use ticket exists. TutorialsFragment uses it to show or hide its
     * second card.
     */
    class ToUseTicketsState(val hasToUseTickets: Boolean) : TicketUiState()
}
