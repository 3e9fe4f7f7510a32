/*
 * Turns settings-payment actions into UI states. One path loads the user's saved payment methods,
 * and the other removes a card and then reloads the list. Both paths call the injected PaymentApi
 * off the main thread, observe the results on the main thread and are wrapped in loading states.
 * Any error that reaches the merged stream is logged and mapped by the private mapper to an
 * InvalidToken or Error state.
 */
package fr.torrolix.grandlac.ui.settings.payment

import app.res.App
import app.checkout.flow.RemoteConfig
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.payment.PaymentMethod
import fr.torrolix.ticket.common.model.products.NetworkConfig
import fr.torrolix.ticket.service.utils.getErrorText
import timber.log.Timber
import javax.inject.Inject
import app.api2.PaymentApi
import io.reactivex.schedulers.Schedulers
import app.normetor.PaymentState as NormeTorAction
import app.normetor.PaymentEvent as NormeTorState
import io.reactivex.Observable
import app.ticket.util.isTokenInvalidError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

class NormeTorTranslator: BaseTranslator<NormeTorAction, NormeTorState>() {

    @Inject
    lateinit var paymentRepository: PaymentApi


    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<NormeTorAction>.transform(): Observable<NormeTorState> {
        val loadCardsActions = ofType(NormeTorAction.ConfigLoaded::class.java)
            .handleLoadCardsActions()

        val removeCardActions = ofType(NormeTorAction.CardSelected::class.java)
            .removeUserCreditCard()

        // onErrorReturn sits after the merge, so the first error from either path emits one mapped
        // state and then completes the whole stream, and later actions are no longer handled.
        return Observable.mergeArray(loadCardsActions, removeCardActions)
            .onErrorReturn(NormeTorErrorMapper())
    }

    fun Observable<NormeTorState>.addLoading(): Observable<NormeTorState> =
        this.startWith(NormeTorState.Status(true))
            .concatWith(Observable.just(NormeTorState.Status(false)))

    fun Observable<NormeTorAction.ConfigLoaded>.handleLoadCardsActions(): Observable<NormeTorState> =
        flatMap { getCreditsCards(it.config) }

    /**
     * A null networkConfig counts the same as a false flag, so only the card method is requested.
     */
    fun getCreditsCards(networkConfig: NetworkConfig?): Observable<NormeTorState> {
        // Transfer is offered next to card only when the network config flag is set
        val paymentMethods = if (networkConfig?.hasSubscriptions == true) {
            listOf(PaymentMethod.CARD.value, PaymentMethod.TRANSFER.value)
        } else {
            listOf(PaymentMethod.CARD.value)
        }

        return paymentRepository
            .getCards(RemoteConfig.networkIdString, paymentMethods)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { cards ->
                Observable.just<NormeTorState>(NormeTorState.CardsLoaded(cards))
            }
            .addLoading()
    }

    /**
     * The reload starts only after removeCreditCard completes, and both layers add loading states.
     * A successful removal therefore emits OnLoading(true), OnLoading(true), CardsLoaded,
     * OnLoading(false), OnLoading(false).
     */
    fun Observable<NormeTorAction.CardSelected>.removeUserCreditCard(): Observable<NormeTorState> =
        flatMap { action ->
            paymentRepository
                .removeCreditCard(action.card)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(getCreditsCards(action.config))
                .addLoading()
        }

    private class NormeTorErrorMapper : Function<Throwable, NormeTorState> {
        override fun apply(t: Throwable): NormeTorState {
            Timber.e(t)
            return when {
                // Token errors are checked first and yield InvalidToken, and every other throwable
                // yields Error. Both states carry text built by getErrorText with the application
                // context.
                t.isTokenInvalidError() ->
                    NormeTorState.Failure(t.getErrorText(App.getContext()))
                else -> NormeTorState.ErrorMessage(t.getErrorText(App.getContext()))
            }
        }
    }
}
