/*
 * Maps splash actions to splash states. A wallet check asks the ticket API whether tickets exist.
 * A network update loads the network config and stores it before signalling readiness. Both flows
 * come from one action stream split by subtype.
 */
package fr.torrolix.grandlac.ui.splash

import app.api.CoreApi
import app.checkout.flow.CurrentOrder
import app.checkout.flow.RemoteConfig
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.service.model.NetworkConfigResponse
import io.reactivex.Observable
import logging.Logger
import app.api2.TicketApi
import splash.SplashAction
import splash.SplashState
import javax.inject.Inject

class SplashTranslator : BaseTranslator<SplashAction, SplashState>() {

    @Inject
    lateinit var ticketRepository: TicketApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<SplashAction>.transform(): Observable<SplashState> =
        Observable.mergeArray(
            ofType(SplashAction.CheckWallet::class.java).checkWalletFlow(),
            ofType(SplashAction.UpdateNetwork::class.java).updateNetworkFlow()
        )

    fun Observable<SplashAction.CheckWallet>.checkWalletFlow(): Observable<SplashState> =
        flatMap { action -> onCheckWallet(action) }

    /**
     * flatMapObservable turns the single-value result into an Observable, and its Boolean goes
     * unchanged into WalletState. Errors are caught inside this inner stream, so the merged stream
     * keeps handling later actions.
     */
    private fun onCheckWallet(action: SplashAction.CheckWallet): Observable<SplashState> =
        ticketRepository.observeHasTickets().flatMapObservable { isEmptyWallet -> isEmptyWallet.toWalletState() }.onErrorReturn { error -> error.toErrorState() }

    private fun Boolean.toWalletState(): Observable<SplashState> =
        Observable.just(SplashState.WalletState(this))

    private fun Throwable.toErrorState(): SplashState {
        Logger.logError(this)
        return SplashState.ErrorState
    }

    fun Observable<SplashAction.UpdateNetwork>.updateNetworkFlow(): Observable<SplashState> =
        flatMap { action -> onUpdateNetwork(action) }

    /**
     * The network id is read from RemoteConfig each time an action arrives. NetworkReady is
     * emitted only after CurrentOrder has stored the config.
     */
    private fun onUpdateNetwork(action: SplashAction.UpdateNetwork): Observable<SplashState> =
        CoreApi.getNetworkConfig(RemoteConfig.networkId).toObservable().flatMap { config -> config.onNetworkConfigLoaded() }.onErrorReturn { error -> error.toErrorState() }

    private fun NetworkConfigResponse.onNetworkConfigLoaded(): Observable<SplashState> {
        CurrentOrder.setNetworkConfig(config)
        return Observable.just(SplashState.NetworkReady)
    }

}
