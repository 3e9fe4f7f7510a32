/*
 * Turns a stream of guest-mode actions into UI states. Each sign-in action is checked for
 * connectivity and then sent to the account API's anonymous sign-in, which yields either an error
 * state or a loaded state carrying the returned user. The account API is field-injected through
 * inject, so that must run before transform is subscribed. Any error reaching the merged stream is
 * logged and replaced by one error state, after which the stream completes.
 */
package fr.torrolix.grandlac.ui.guestmode

import app.res.App
import fr.catp.torrolix.vitalis.R
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.utils.getErrorText
import guestmodestate.GuestModeAction
import guestmodestate.GuestModeUiState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import logging.Logger
import app.api2.AccountApi
import app.api2.TicketApi
import app.checkout.flow.AppUtils

class GuestModeTranslator : BaseTranslator<GuestModeAction, GuestModeUiState>() {

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    @Inject
    lateinit var userRepository: AccountApi

    @Inject
    lateinit var ticketRepository: TicketApi

    override fun Observable<GuestModeAction>.transform(): Observable<GuestModeUiState> =
        Observable.mergeArray(
            ofType(GuestModeAction.SignIn::class.java).signInFlow(),
        )
            .onErrorReturn {
                Logger.logError(it)
                GuestModeUiState.ErrorState(it.getErrorText(App.getAppContext()))
            }

    fun Observable<GuestModeAction.SignIn>.signInFlow(): Observable<GuestModeUiState> =
        flatMap { signInGuest(it) }

    private fun signInGuest(action: GuestModeAction.SignIn): Observable<GuestModeUiState> =
        if (!AppUtils.isOnline(action.context)) {
            Observable.just(
                GuestModeUiState.ErrorState(action.context.getString(R.string.common_alert_network_error)),
            )
        } else {
            userRepository.signInAnonymously()
                .flatMap { loadedState(it) }
                .observeOn(AndroidSchedulers.mainThread())
        }

    private fun loadedState(user: User): Observable<GuestModeUiState> =
        Observable.just(GuestModeUiState.LoadedState(user))
}
