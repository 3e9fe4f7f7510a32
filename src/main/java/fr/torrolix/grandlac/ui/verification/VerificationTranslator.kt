/*
 * Drives the email-verification screen. An init event requests a verification email, and a resume
 * event reloads the user to check whether verification is done. Both flows are merged. Any error
 * reaching the merged stream is logged and mapped to a state carrying readable text.
 */
package fr.torrolix.grandlac.ui.verification

import app.res.App
import app.di.AppComponent
import app.ticket.util.isTokenInvalidError
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.model.VerificationResponse
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.functions.Function
import logging.Logger
import app.api2.AccountApi
import app.verification.VerificationEvent
import app.verification.VerificationState
import javax.inject.Inject

class VerificationTranslator: BaseTranslator<VerificationEvent, VerificationState>() {

    @Inject
    lateinit var userRepository: AccountApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    /**
     * Init and Resume events run independently, and their states interleave. After an error,
     * onErrorReturn emits one state and the merged stream completes.
     */
    override fun Observable<VerificationEvent>.transform(): Observable<VerificationState> =
        Observable.mergeArray(
            ofType(VerificationEvent.Init::class.java).sendVerificationEmailFlow(),
            ofType(VerificationEvent.Resume::class.java).verificationFlow()
        ).onErrorReturn(VerificationErrorMapper())

    // flux verification de l'email //

    fun Observable<VerificationEvent.Init>.sendVerificationEmailFlow(): Observable<VerificationState> =
        flatMap { action -> onSendVerificationEmail(action) }

    /**
     * Each Init sends one email request, and the response's isSuccessful flag picks the state:
     * true gives Loading, false gives Idle.
     */
    private fun onSendVerificationEmail(action: VerificationEvent.Init): Observable<VerificationState> =
        userRepository.sendVerificationEmail().flatMap { response -> response.toVerificationEmailState() }

    private fun VerificationResponse.toVerificationEmailState(): Observable<VerificationState> =
        if (isSuccessful) Observable.just(VerificationState.Loading)
        else Observable.just(VerificationState.Idle)

    fun Observable<VerificationEvent.Resume>.verificationFlow(): Observable<VerificationState> =
        flatMap { action -> onCheckVerification(action) }

    private fun onCheckVerification(action: VerificationEvent.Resume): Observable<VerificationState> =
        userRepository.getUser().flatMap { user -> user.toVerificationState() }

    /**
     * Verification is read from the user's parent, not the user. Verified results only when parent
     * exists and its verifiedAt is set. A null parent or a null verifiedAt both give Empty.
     */
    private fun User.toVerificationState(): Observable<VerificationState> {
        val state: Observable<VerificationState>? = if (this.parent?.verifiedAt != null) Observable.just(VerificationState.Verified) else null
        return state ?: Observable.just(VerificationState.Empty)
    }

    /**
     * Token-invalid errors yield Notice and all other errors yield Failure. Both carry the same
     * getErrorText message resolved with the application context.
     */
    class VerificationErrorMapper: Function<Throwable, VerificationState> {
        override fun apply(error: Throwable): VerificationState {
            Logger.logError(error)
            return if (error.isTokenInvalidError()) VerificationState.Notice(error.getErrorText(App.getContext()).orEmpty())
            else VerificationState.Failure(error.getErrorText(App.getContext()).orEmpty())
        }
    }

}
