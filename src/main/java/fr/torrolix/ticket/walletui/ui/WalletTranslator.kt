/*
 * The wallet screens' translator, shared by the wallet and its two pages: it turns their actions
 * into the states each of them renders (the ticket lists for the pages, the selections for the
 * wallet's listener).
 */
package fr.torrolix.ticket.walletui.ui

import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import io.reactivex.Observable
import wallet.fragment.WalletAction
import wallet.fragment.WalletUiState

internal class WalletTranslator : BaseTranslator<WalletAction, WalletUiState>() {

    /** The wallet needs no repository: its tickets come from the screen that hosts it. */
    override fun inject(component: AppComponent) = Unit

    override fun Observable<WalletAction>.transform(): Observable<WalletUiState> =
        flatMap { action -> Observable.fromIterable(action.toStates()) }

    private fun WalletAction.toStates(): List<WalletUiState> = when (this) {
        is WalletAction.ValidateTicket -> listOf(WalletUiState.TicketSelected(ticket))
        is WalletAction.OpenTicket -> listOf(WalletUiState.TicketDetailsShown(ticket))
        is WalletAction.NetworkSelected -> listOf(WalletUiState.NetworkSelected(network))
        is WalletAction.NetworkInfo2 -> listOf(WalletUiState.NetworkDetailsShown(network))
        is WalletAction.ValidateButton -> listOf(WalletUiState.ViewShown(view))
        // The in-use tickets go to the current page, the ones still to use to the remaining page.
        is WalletAction.TicketsLoaded -> listOf(WalletUiState.TicketsUpdated(inUse), WalletUiState.TicketsLoaded(toUse))
        is WalletAction.NetworksLoaded -> listOf(
            WalletUiState.GroupedTicketsUpdated(networks.orEmpty()),
            WalletUiState.GroupedTicketsLoaded(otherNetworks.orEmpty())
        )
        WalletAction.NoOp -> emptyList()
    }
}
