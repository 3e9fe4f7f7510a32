/*
 * Drives the profile selector: picking a profile selects it on the ticket service with the sign-in
 * token and shows the selected user; with the trip filter on, the chosen user is checked again
 * here, where an empty wallet marks the tickets screen as shown, before the screen routes it.
 * Errors become a readable message.
 */
package fr.torrolix.grandlac.ui.profile

import app.api2.AccountApi
import app.api2.TicketApi
import app.checkout.flow.TicketState
import app.di.AppComponent
import app.profile.select.ProfileIntent
import app.profile.select.ProfileUiState
import app.res.App
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger

class ProfileTranslator : BaseTranslator<ProfileIntent, ProfileUiState>() {

    @Inject
    lateinit var userRepository: AccountApi

    @Inject
    lateinit var ticketRepository: TicketApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<ProfileIntent>.transform(): Observable<ProfileUiState> =
        Observable.mergeArray(
            ofType(ProfileIntent.SelectProfile::class.java).flatMap { intent ->
                userRepository.selectProfile(intent.token, intent.profileId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map<ProfileUiState> { user -> ProfileUiState.ShowUser(user) }
                    .onErrorReturn { error -> toErrorState(error) }
            },
            ofType(ProfileIntent.SelectUser::class.java).flatMap { intent ->
                ticketRepository.observeHasTickets()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map<ProfileUiState> { isWalletEmpty ->
                        if (isWalletEmpty) TicketState.isDisplayed = true
                        ProfileUiState.UserChecked(intent.user)
                    }
                    .toObservable()
                    .onErrorReturn { error -> toErrorState(error) }
            }
        )

    private fun toErrorState(error: Throwable): ProfileUiState {
        Logger.logError(error)
        return ProfileUiState.ShowError(error.getErrorText(App.getContext()))
    }
}
