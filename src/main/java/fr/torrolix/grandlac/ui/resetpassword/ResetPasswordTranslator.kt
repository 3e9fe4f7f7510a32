/*
 * Turns reset-password actions into UI states. transform keeps only the ResetPassword actions, and
 * each one becomes a call to the account API. That call's Boolean answer is mapped to a success or
 * error state, placed between a loading-on state and a loading-off state. Requests go through
 * flatMap, so several can overlap and their states can interleave. Any error that reaches the
 * merged stream becomes a ResetPasswordError through ResetPasswordErrorMapper. inject must run
 * before transform is subscribed, because userRepository is lateinit.
 */
package fr.torrolix.grandlac.ui.resetpassword

import app.api2.AccountApi
import app.checkout.flow.RemoteConfig
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.resetpassword.ResetPasswordEvent as ResetPasswordAction
import app.resetpassword.ResetPasswordUiState as ResetPasswordState

/**
 * Translator for the ResetPassword feature.
 *
 * This translator processes `ResetPasswordAction` and converts them into `ResetPasswordState`
 * to manage the UI state of the password reset feature.
 *
 * @property userRepository The repository used for resetting the user's password.
 */
class ResetPasswordTranslator : BaseTranslator<ResetPasswordAction, ResetPasswordState>() {

    /**
     * The repository responsible for performing the password reset request.
     */
    lateinit var userRepository: AccountApi

    /**
     * Injects dependencies into the translator.
     *
     * This method is called to inject the necessary dependencies for the translator,
     * such as the `userRepository`, into the instance.
     *
     * @param component The `AppComponent` used to inject dependencies.
     */
    override fun inject(component: AppComponent) {
        // Sets userRepository through the component; reading it before this call throws
        // UninitializedPropertyAccessException.
        component.inject(this)
    }

    /**
     * Transforms a stream of `ResetPasswordAction` into a stream of `ResetPasswordState`.
     *
     * This method handles the password reset flow by processing actions to update the UI state
     * based on the outcome of the password reset request.
     *
     * @return An observable stream of `ResetPasswordState`.
     */
    override fun Observable<ResetPasswordAction>.transform(): Observable<ResetPasswordState> {
        // Only ResetPassword actions are handled, and any other action type is dropped here.
        val resetPasswordEvents = ofType(ResetPasswordAction.SubmitEmail::class.java)

        // onErrorReturn replaces the first error with one mapped state and then completes the
        // stream, so actions that arrive later are not processed by this subscription.
        return Observable
            .mergeArray(
                resetPasswordEvents.resetPassword(),
            ).onErrorReturn(ResetPasswordErrorMapper<ResetPasswordState, Any>())
    }

    /**
     * Wraps an observable of `ResetPasswordState` with loading state management.
     *
     * This method emits a loading state before the wrapped states and clears it
     * once the wrapped observable completes.
     *
     * @return An observable of `ResetPasswordState` with loading state handling.
     */
    fun Observable<ResetPasswordState>.addLoading(): Observable<ResetPasswordState> =
        startWith(ResetPasswordState.ResetPasswordLoading(true))
            .concatWith(Observable.just(ResetPasswordState.ResetPasswordLoading(false)))

    /**
     * Processes the stream of `ResetPasswordAction.SubmitEmail` actions.
     *
     * This method maps each action to an observable of `ResetPasswordState`
     * by calling `requestPasswordReset`.
     *
     * @return An observable source of `ResetPasswordState` representing the result of the reset request.
     */
    fun Observable<ResetPasswordAction.SubmitEmail>.resetPassword(): ObservableSource<ResetPasswordState> =
        flatMap { event -> requestPasswordReset(event) }

    /**
     * Requests a password reset for the provided email.
     *
     * This method makes a call to the `userRepository` to reset the user's password
     * using the email from the `ResetPassword` action. It also adds loading state management
     * to the flow.
     *
     * @param event The `ResetPasswordAction.SubmitEmail` action containing the email to reset.
     * @return An observable of `ResetPasswordState` that represents the result of the reset request.
     */
    private fun requestPasswordReset(
        event: ResetPasswordAction.SubmitEmail
    ): Observable<ResetPasswordState> {
        // The RemoteConfig network id is sent along with the email, and each Boolean the API emits
        // becomes one state through toResetResult.
        val resetPasswordResult = userRepository.resetPassword(
            event.email,
            RemoteConfig.networkIdString
        ).flatMap { success -> toResetResult(success) }

        // For a true answer the subscriber sees OnLoading(true), ResetPasswordSuccess,
        // OnLoading(false). If the call errors, OnLoading(false) is not emitted, because
        // concatWith only runs after normal completion, and the error goes on to the mapper in
        // transform.
        return resetPasswordResult.addLoading()
    }

    /**
     * Converts the result of the password reset request into an observable of `ResetPasswordState`.
     *
     * This method maps the raw success or failure of the reset request into a corresponding
     * `ResetPasswordState`, emitting either a success or error state based on the result.
     *
     * @param success A `Boolean` indicating whether the reset request was successful.
     * @return An observable of `ResetPasswordState` representing the reset result, either success or error.
     */
    private fun toResetResult(success: Boolean): Observable<ResetPasswordState> {
        // A false answer is not an exception, so it never reaches ResetPasswordErrorMapper and is
        // shown with the fixed message below instead of a string resource.
        return if (success) {
            Observable.just(ResetPasswordState.ResetPasswordSuccess)
        } else {
            Observable.just(ResetPasswordState.ResetPasswordError("Test d'erreur"))
        }
    }
}
