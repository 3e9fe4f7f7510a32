/*
 * Turns email change submit actions into settings UI states by calling the account API's
 * changeEmail for each submit. It reports success, a wrong password, an address already in use, or
 * a generic error. Each call runs on the io scheduler and is observed on the main thread, and
 * loading on and off states frame its result. Errors are caught only on the merged stream. The
 * first failure is therefore logged and mapped to a single state, and the stream then completes.
 */
package fr.torrolix.grandlac.ui.settings.email

import app.api2.AccountApi
import app.res.App
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import app.di.AppComponent
import app.settings.email.EmailAction
import app.settings.email.UiState
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger

class EmailModificationTranslator : BaseTranslator<EmailAction, UiState>() {

    @Inject lateinit var userRepository: AccountApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<EmailAction>.transform(): Observable<UiState> {
        return Observable.mergeArray(
            handleUpdateEmail(ofType(EmailAction.Submit::class.java))
        ).onErrorReturn(EmailModificationErrorMapper())
    }

    fun wrapWithLoading(source: Observable<UiState>): Observable<UiState> {
        return source.startWith(UiState.Loading(true))
            .concatWith(Observable.just(UiState.Loading(false)))
    }

    fun handleUpdateEmail(
        actions: Observable<EmailAction.Submit>,
    ): Observable<UiState> {
        return actions.flatMap { action ->
            val result =
                userRepository.changeEmail(action.user, action.password, action.user.userMail!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        onEmailUpdated(it)
                    }
            wrapWithLoading(result)
        }
    }

    private class EmailModificationErrorMapper : Function<Throwable, UiState> {
        override fun apply(throwable: Throwable): UiState {
            return mapError(throwable)
        }
    }

    companion object {

        @JvmStatic
        private fun mapError(error: Throwable): UiState {
            Logger.logError(error)
            // Matches on the error's cause, not the error itself. For example, an exception
            // wrapping FirebaseAuthUserCollisionException gives EmailInUse, while one with no
            // cause gives Error(null).
            return when {
                error.cause is FirebaseAuthInvalidCredentialsException -> UiState.WrongPassword()
                error.cause is FirebaseAuthUserCollisionException -> UiState.EmailInUse()
                else -> UiState.Error(error.cause?.getErrorText(App.getContext()))
            }
        }

        @JvmStatic
        private fun onEmailUpdated(user: User): Observable<UiState> {
            return Observable.just(UiState.Success())
        }
    }
}
