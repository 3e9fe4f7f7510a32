/*
 * Turns login submit actions into login UI states by signing in through the injected account API
 * once per submit. Each submit gets its own inner stream. The sign-in runs on the io scheduler and
 * is observed on the main thread. Success becomes an Authenticate state carrying the typed email
 * and password, and failure becomes a message state. Loading on and off states frame each inner
 * stream. The merged stream also has a fallback that logs an error before mapping it. inject must
 * fill the repository before transform is subscribed.
 */
package fr.torrolix.grandlac.ui.settings.biometric

import app.api2.AccountApi
import app.res.App
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger
import app.login.LoginAction
import app.login.LoginUiState

class BiometricTranslator : BaseTranslator<LoginAction, LoginUiState>() {

    @Inject lateinit var userRepository: AccountApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<LoginAction>.transform(): Observable<LoginUiState> {
        return Observable.mergeArray(
            handleAuthenticate(ofType(LoginAction.Submit::class.java))
        ).onErrorReturn(BiometricErrorMapper())
    }

    /**
     * Emits LoadingState(true) before source and LoadingState(false) only after source completes;
     * if source ends with an error, the closing state is not emitted.
     */
    fun wrapWithLoading(source: Observable<LoginUiState>): Observable<LoginUiState> {
        return source.startWith(LoginUiState.LoadingState(true))
            .concatWith(Observable.just(LoginUiState.LoadingState(false)))
    }

    fun handleAuthenticate(
        actions: Observable<LoginAction.Submit>,
    ): Observable<LoginUiState> {
        // flatMap subscribes to every submit's inner stream at once, so states from overlapping
        // submits can interleave.
        return actions.flatMap { action ->
            val email = action.email
            val password = action.password
            val result =
                userRepository.signIn(email, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        onAuthenticated(email, password, it)
                    }
                    .onErrorReturn { mapError(it) }
            wrapWithLoading(result)
        }
    }

    private class BiometricErrorMapper : Function<Throwable, LoginUiState> {
        override fun apply(throwable: Throwable): LoginUiState {
            Logger.logError(throwable)
            return mapError(throwable)
        }
    }

    companion object {

        @JvmStatic
        private fun mapError(error: Throwable): LoginUiState {
            return LoginUiState.ShowMessage(
                error.getErrorText(App.getContext())
            )
        }

        @JvmStatic
        private fun onAuthenticated(
            email: String,
            password: String,
            user: User
        ): Observable<LoginUiState> {
            return Observable.just(LoginUiState.Authenticate(email, password))
        }
    }
}
