/*
 * Actions that wallet screens dispatch: user intents on tickets and networks, a tutorial button,
 * and load results.
 */
package wallet.fragment

import android.view.View
import fr.torrolix.ticket.common.model.NetworkItem
import fr.torrolix.ticket.common.model.Ticket

sealed class WalletAction {
    class ValidateTicket(val ticket: Ticket) : WalletAction()
    class OpenTicket(val ticket: Ticket) : WalletAction()
    class NetworkSelected(val network: NetworkItem) : WalletAction()
    class NetworkInfo2(val network: NetworkItem) : WalletAction()
    class ValidateButton(val view: View) : WalletAction()
    object NoOp : WalletAction()

    /**
     * Loaded tickets, split into those in use and those still to use.
     */
    class TicketsLoaded(val inUse: List<Ticket>, val toUse: List<Ticket>) : WalletAction()
    class NetworksLoaded() : WalletAction() {
        /**
         * Stays null until assigned after construction.
         */
        var otherNetworks: List<Pair<NetworkItem, List<Ticket>>>? = null
        var networks: List<Pair<NetworkItem, List<Ticket>>>? = null
    }
}
