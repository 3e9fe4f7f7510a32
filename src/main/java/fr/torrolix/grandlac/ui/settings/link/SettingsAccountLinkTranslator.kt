/*
 * Turns account link credential submissions into link UI states. For each submit it checks the
 * credentials through the account API. It then copies the submitted email onto the current session
 * user and saves that user. A saved user leads to a ConfirmPasswordRequired state. Loading on and
 * off states frame each submit's states. Any error reaching the merged stream is logged and turned
 * into a Failure state carrying the throwable.
 */
package fr.torrolix.grandlac.ui.settings.link

import settings.accountlink.AccountLinkAction
import settings.accountlink.AccountLinkUiState
import app.api2.AccountApi
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject
import logging.Logger
import app.api.AccountApi as UserSession

class SettingsAccountLinkTranslator : BaseTranslator<AccountLinkAction, AccountLinkUiState>() {

    @Inject
    lateinit var userRepository: AccountApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<AccountLinkAction>.transform(): Observable<AccountLinkUiState> = Observable.mergeArray(
        handleLinkAccount(ofType(AccountLinkAction.SubmitCredentials::class.java))
    ).onErrorReturn(SettingsAccountLinkErrorMapper())

    fun wrapWithLoading(source: Observable<AccountLinkUiState>) =
        source.startWith(AccountLinkUiState.Loading(true)).concatWith(
            Observable.just(AccountLinkUiState.Loading(false))
        )

    fun handleLinkAccount(actions: Observable<AccountLinkAction.SubmitCredentials>): Observable<AccountLinkUiState> = actions.flatMap { action ->
        val result = userRepository.checkCredentials(action.email, action.password).flatMap { result ->
            val user = UserSession.currentUser
            // The session user is changed in place before updateUser is called, so it holds the
            // new email even if the update then fails.
            if (user != null) {
                user.userMail = action.email
                return@flatMap userRepository.updateUser(user)
            }
            null
        }.flatMap {
            onAccountLinked(it)
        }
        wrapWithLoading(result)
    }

    private class SettingsAccountLinkErrorMapper : Function<Throwable, AccountLinkUiState> {
        override fun apply(throwable: Throwable): AccountLinkUiState = mapError(throwable)
    }

    companion object {

        @JvmStatic
        private fun mapError(error: Throwable): AccountLinkUiState {
            Logger.logError(error)
            return AccountLinkUiState.Failure(error)
        }

        @JvmStatic
        private fun onAccountLinked(user: User): Observable<AccountLinkUiState> {
            Logger.logInfo("linkWithCredential:success")
            return Observable.just(AccountLinkUiState.ConfirmPasswordRequired())
        }
    }
}
