/*
 * States the translator emits for WalletFragment.handleUiState. Ticket, network and view states
 * are forwarded to listeners, LoadingChanged and ErrorOccurred drive the spinner and a toast, and
 * the list-update states fall into the fragment's else branch.
 */
package wallet.fragment

import android.view.View
import fr.torrolix.ticket.common.model.NetworkItem
import fr.torrolix.ticket.common.model.Ticket
import kotlin.Pair as CoordinatePair

internal sealed class WalletUiState {
    class TicketSelected(
        val ticket: Ticket
    ) : WalletUiState()

    class TicketDetailsShown(
        val ticket: Ticket
    ) : WalletUiState()

    class NetworkSelected(
        val network: NetworkItem
    ) : WalletUiState()

    class NetworkDetailsShown(
        val network: NetworkItem
    ) : WalletUiState()

    /**
     * Carries no data, so a single shared instance serves every request.
     */
    object RefreshRequested : WalletUiState()

    class ViewShown(
        val view: View
    ) : WalletUiState()

    class TicketsUpdated(
        val tickets: List<Ticket>
    ) : WalletUiState()

    /**
     * Each pair couples a network with its tickets.
     */
    class GroupedTicketsUpdated(
        val groupedTickets: List<CoordinatePair<NetworkItem, List<Ticket>>>
    ) : WalletUiState()

    class TicketsLoaded(
        val tickets: List<Ticket>
    ) : WalletUiState()

    class GroupedTicketsLoaded(
        val groupedTickets: List<CoordinatePair<NetworkItem, List<Ticket>>>
    ) : WalletUiState()

    /**
     * The error is optional; the fragment passes error?.message straight to the toast.
     */
    class ErrorOccurred(
        val error: Throwable? = null
    ) : WalletUiState()

    class LoadingChanged(
        val isLoading: Boolean
    ) : WalletUiState()
}
