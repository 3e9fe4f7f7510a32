/*
 * Turns registration actions into after-registration states. Form submissions go through account
 * registration, and idle actions go through a ticket check. Both flows are merged into one stream.
 * Each request is wrapped so that a loading-on state comes first and a loading-off state follows
 * on completion. Registration success and failure are both reported to analytics under the same
 * event, and each request uses its own params object. Any error reaching the merged stream is
 * logged and turned into an error state with readable text.
 */
package fr.torrolix.grandlac.ui.signup

import analytics.Analytics
import analytics.Analytics as AnalyticsEvent
import app.res.App
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.functions.Function
import logging.Logger
import app.registration.AfterRegistrationState
import app.registration.RegistrationState
import app.api2.AccountApi
import app.api2.TicketApi
import javax.inject.Inject

class SignUpTranslator: BaseTranslator<RegistrationState, AfterRegistrationState>() {

    /**
     * Both repositories are lateinit and set only through inject(component), so reading them
     * before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userRepository: AccountApi
    @Inject
    lateinit var ticketRepository: TicketApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    /**
     * ofType splits the single action stream by subtype, and mergeArray interleaves the results as
     * they arrive. onErrorReturn replaces an error with one ErrorState, after which the merged
     * stream completes.
     */
    override fun Observable<RegistrationState>.transform(): Observable<AfterRegistrationState> =
        Observable.mergeArray(
            ofType(RegistrationState.RegistrationForm::class.java).signUpFlow(),
            ofType(RegistrationState.RegistrationIdle::class.java).useTicketsFlow()
        ).onErrorReturn(SignUpErrorMapper())

    // Emits a loading state before the stream and clears it once the stream completes
    fun Observable<AfterRegistrationState>.withLoading(): Observable<AfterRegistrationState> {
        // Example: an inner stream that emits TicketPrompt(true) and completes yields
        // LoadingState(true), TicketPrompt(true), LoadingState(false). If the inner stream errors,
        // the false state is not emitted.
        return this
            .startWith(AfterRegistrationState.LoadingState(true))
            .concatWith(Observable.just(AfterRegistrationState.LoadingState(false)))
    }

    fun Observable<RegistrationState.RegistrationIdle>.useTicketsFlow(): Observable<AfterRegistrationState> =
        flatMap { action -> onUseTicketsAction(action) }

    /**
     * The action itself is not read. The Boolean from hasTickets becomes exactly one TicketPrompt,
     * and flatMap lets several idle actions run their checks at the same time.
     */
    private fun onUseTicketsAction(action: RegistrationState.RegistrationIdle): Observable<AfterRegistrationState> =
        ticketRepository.hasTickets()
            .flatMap { enabled -> enabled.toUseTicketsState() }
            .withLoading()

    private fun Boolean.toUseTicketsState(): Observable<AfterRegistrationState> =
        Observable.just(AfterRegistrationState.TicketPrompt(this))

    fun Observable<RegistrationState.RegistrationForm>.signUpFlow(): Observable<AfterRegistrationState> =
        flatMap { action -> onSignUpAction(action) }

    /**
     * params is created per request and changed by both the success and the error path. Each
     * tracked event therefore carries METHOD plus either USER_ID with SUCCESS true, or SUCCESS
     * false alone. doOnError sits after flatMap, so it also sees failures raised in
     * onUserRegistered.
     */
    private fun onSignUpAction(action: RegistrationState.RegistrationForm): Observable<AfterRegistrationState> {
        val params = AnalyticsEvent.Params().apply {
            put(AnalyticsEvent.ParamKey.METHOD, "Email")
        }
        return userRepository.register(action.email, action.password, action.firstName, action.lastName, action.phone)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap { user -> onUserRegistered(params, user) }
            .doOnError { error -> onSignUpError(params, error) }
            .withLoading()
    }

    /**
     * Analytics is sent as a side effect inside flatMap, before UserLoaded is emitted.
     */
    private fun onUserRegistered(params: AnalyticsEvent.Params, user: User): Observable<AfterRegistrationState> {
        params.apply {
            put(AnalyticsEvent.ParamKey.USER_ID, user.profileId)
            put(AnalyticsEvent.ParamKey.SUCCESS, true)
        }
        Analytics.track(AnalyticsEvent.USER_REGISTERED, params)
        return Observable.just(AfterRegistrationState.UserLoaded(user))
    }

    /**
     * The error is only used to mark the failure. doOnError passes it on unchanged to
     * SignUpErrorMapper.
     */
    private fun onSignUpError(params: AnalyticsEvent.Params, error: Throwable) {
        params.put(AnalyticsEvent.ParamKey.SUCCESS, false)
        Analytics.track(AnalyticsEvent.USER_REGISTERED, params)
    }

    /**
     * Used by onErrorReturn. It logs the throwable and resolves its message through getErrorText
     * with the application context.
     */
    class SignUpErrorMapper: Function<Throwable, AfterRegistrationState> {
        override fun apply(error: Throwable): AfterRegistrationState {
            Logger.logError(error)
            val message = error.getErrorText(App.getContext())
            return AfterRegistrationState.ErrorState(message)
        }
    }


}
