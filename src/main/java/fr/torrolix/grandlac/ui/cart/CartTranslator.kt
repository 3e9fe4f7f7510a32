/*
 * Turns cart actions into cart UI states. Email-verification checks and resend requests each call
 * the injected account API, and their results are merged into one state stream. An error from
 * either branch is logged and replaced by a single error state, after which onErrorReturn
 * completes the whole merged stream. inject must run before transform is subscribed, because
 * userRepository is lateinit.
 */
package fr.torrolix.grandlac.ui.cart

import app.res.App
import app.lifecycle.Lifecycle as CartAction
import app.lifecycle.CartUiState
import app.di.AppComponent
import app.ticket.util.isTokenInvalidError
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject
import logging.Logger
import app.api2.AccountApi

class CartTranslator : BaseTranslator<CartAction, CartUiState>() {

    /**
     * Set by inject. Reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userRepository: AccountApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<CartAction>.transform(): Observable<CartUiState> {
        return Observable.mergeArray(
            ofType(CartAction.Resumed::class.java)
                .handleCheckVerification(),
            ofType(CartAction.Paused::class.java)
                .handleSendVerificationEmail()
        ).onErrorReturn(CartErrorMapper())
    }

    /**
     * Every check action starts a new getUser call. A user whose parent has a non-null verifiedAt
     * gets ShowCartState; a null parent or a null verifiedAt both give UnverifiedState.
     */
    fun Observable<CartAction.Resumed>.handleCheckVerification(): Observable<CartUiState> {
        return flatMap { _ ->
            userRepository
                .getUser()
                .map { user ->
                    if (user.parent?.verifiedAt != null) CartUiState.ShowCartState
                    else CartUiState.UnverifiedState
                }
        }
    }

    /**
     * An unsuccessful response is not treated as an error: it maps to EmptyState, while success
     * maps to IdleState.
     */
    fun Observable<CartAction.Paused>.handleSendVerificationEmail(): Observable<CartUiState> {
        return flatMap { _ ->
            userRepository
                .sendVerificationEmail()
                .map { response ->
                    if (response.isSuccessful) CartUiState.IdleState
                    else CartUiState.EmptyState
                }
        }
    }

    /**
     * Generic so that one instance fits onErrorReturn for any stream type. The value it returns is
     * always a CartUiState cast to T.
     */
    private class CartErrorMapper<T> : Function<Throwable, T> {

        @Suppress("UNCHECKED_CAST")
        override fun apply(t: Throwable): T = t
            .also { Logger.logError(t) }
            .run {
                // Invalid-token errors get a text from getErrorText with the application context.
                // Other errors carry the throwable's own message, which can be null.
                if (isTokenInvalidError()) {
                    CartUiState.ErrorState(getErrorText(App.getContext()))
                } else CartUiState.MessageState(message)
            }.let { errorState -> errorState as T }
    }
}
