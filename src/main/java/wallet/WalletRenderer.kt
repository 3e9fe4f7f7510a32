/*
 * What the hosting screen asks of the wallet: show its tickets, opening a given page, and show or
 * hide the loading indicator.
 */
package wallet

import fr.torrolix.ticket.common.model.Ticket
import wallet.fragment.TicketType

internal interface WalletRenderer {
    fun renderWallet(validatedTickets: List<Ticket>, newTickets: List<Ticket>, defaultTicket: TicketType?)
    fun setLoading(isLoading: Boolean)
}
