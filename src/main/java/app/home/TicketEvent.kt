/*
 * Lists the user actions a ticket screen sends to its translator. Object members carry no data,
 * while classes carry the ticket and, where needed, a tutorial flag or an enrollment response.
 */
package app.home

import fr.torrolix.ticket.common.model.Ticket
import sdk.init.InitResponse

sealed class TicketEvent {
    object LoadRequested : TicketEvent()
    object RetryRequested : TicketEvent()
    object BackRequested : TicketEvent()
    class TicketSelected(val ticket: Ticket) : TicketEvent()
    class TutorialTicketSelected(val ticket: Ticket, val isTutorial: Boolean) : TicketEvent()
    object ScreenOpened : TicketEvent()
    class TicketEnrolled(val ticket: Ticket, val enrollmentData: InitResponse) : TicketEvent()
}
