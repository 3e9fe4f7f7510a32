/*
 * Turns each LoadEvent into subscription screen states. It fetches subscriptions from
 * paymentRepository on ServiceRegistry.tertiaryService and handles the result on the Android main
 * thread. It keeps only the subscriptions of the configured network, wraps them in Loaded and
 * places OnLoading(true) before and OnLoading(false) after. Failures go to
 * SubscriptionsErrorMapper, which logs them and maps them to Error or Empty. paymentRepository is
 * filled by inject, so inject must run before the stream is subscribed.
 */
package fr.torrolix.grandlac.ui.settings.subscriptions

import app.api2.PaymentApi
import app.checkout.flow.RemoteConfig
import app.di.AppComponent
import logging.Logger
import app.registry.ServiceRegistry
import app.res.App
import app.settings.subscriptions.SettingsSubscriptionsEvent
import app.settings.subscriptions.SettingsSubscriptionsState
import app.ticket.util.isTokenInvalidError
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.service.model.SubscriptionsResponse
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import javax.inject.Inject

class SettingsSubscriptionsTranslator : BaseTranslator<SettingsSubscriptionsEvent, SettingsSubscriptionsState>() {

    @Inject
    lateinit var paymentRepository: PaymentApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<SettingsSubscriptionsEvent>.transform(): Observable<SettingsSubscriptionsState> {
        // onErrorReturn comes after the merge, so one failure ends the whole stream with a single
        // mapped state, and later events get no answer.
        return Observable.mergeArray(
            onLoadSubscriptions(ofType(SettingsSubscriptionsEvent.LoadEvent::class.java))
        )
            .onErrorReturn(SubscriptionsErrorMapper())
    }

    fun onLoadSubscriptions(events: Observable<SettingsSubscriptionsEvent.LoadEvent>): Observable<SettingsSubscriptionsState> {
        // flatMap does not cancel earlier fetches, so repeated events run in parallel and their
        // states may interleave.
        return events
            .flatMap(::fetchSubscriptions)
    }

    private fun fetchSubscriptions(event: SettingsSubscriptionsEvent.LoadEvent): Observable<SettingsSubscriptionsState> {
        return paymentRepository.getSubscriptions()
            .subscribeOn(ServiceRegistry.tertiaryService)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(::filterSubscriptions)
            .addLoading()
    }

    private fun filterSubscriptions(subscriptionsResponse: SubscriptionsResponse):  Observable<SettingsSubscriptionsState> {
        // Keep only the subscriptions of the current network
        return Observable.just(SettingsSubscriptionsState.Loaded(
            subscriptionsResponse.body?.subscriptions?.filter {
                // A non-numeric network id string gives null here, so no numeric networkId
                // matches. A missing body or list yields Loaded with an empty list, not an error.
                it.networkId == RemoteConfig.networkIdString.toIntOrNull()
            } ?: listOf()))
    }

    fun Observable<SettingsSubscriptionsState>.addLoading()
            : Observable<SettingsSubscriptionsState> {
        // OnLoading(false) is appended only when the fetch completes. On error, the mapped state
        // follows OnLoading(true) directly.
        return startWith(SettingsSubscriptionsState.Loading(true))
            .concatWith(Observable.just(SettingsSubscriptionsState.Loading(false)))
    }

    class SubscriptionsErrorMapper : Function<Throwable, SettingsSubscriptionsState> {

        override fun apply(t: Throwable): SettingsSubscriptionsState {
            return t.also { Logger.logError(it) }
                .run {
                    // Only token-invalid errors become Error. All other errors become Empty with
                    // the same error text.
                    if (isTokenInvalidError()) {
                        SettingsSubscriptionsState.Error(this.getErrorText(App.getAppContext()))
                    } else {
                        SettingsSubscriptionsState.Empty(this.getErrorText(App.getAppContext()))
                    }
                }
        }
    }
}
