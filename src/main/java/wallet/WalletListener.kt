/*
 * What the wallet tells the screen that hosts it: a ticket to show or to validate, the view the
 * tutorial should point at, and a request to reload the tickets.
 */
package wallet

import android.view.View
import fr.torrolix.ticket.common.model.Ticket

interface WalletListener {
    fun onTutorialRequested(viewToFocus: View)
    fun refreshWallet()
    fun onTicketSelected(ticket: Ticket)
    fun onTicketValidate(ticket: Ticket)
}
