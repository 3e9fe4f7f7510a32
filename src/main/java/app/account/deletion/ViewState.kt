/*
 * Sealed set of screen states the deletion fragments receive in onUiModel. Each fragment handles
 * its own subset and ignores the rest, and fields such as webViewUrl and message may be null.
 */
package app.account.deletion

import fr.torrolix.ticket.common.model.NetworkItem
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.User

sealed class ViewState{
    class ShowMessage(val message: String?): ViewState()
    object Close: ViewState()
    class Loading(val isLoading: Boolean): ViewState()
    class UserLoaded(val user: User): ViewState()
    class NetworksLoaded(val networks: List<NetworkItem>): ViewState()
    class TicketsLoaded(val tickets: List<Ticket>): ViewState()
    class WebUrl(val webViewUrl: String?): ViewState()
    class Redirect(val redirectToConfirmation: Boolean = false): ViewState()
    class UserChanged(val user: User): ViewState()
}
