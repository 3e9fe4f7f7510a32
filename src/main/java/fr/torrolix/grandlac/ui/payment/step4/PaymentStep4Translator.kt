/*
 * Turns wallet states into payment screen states: an Empty wallet loads saved cards, and a Filled
 * wallet places the current order. Both paths first copy the stored basket into
 * CurrentOrder.order, so placeOrder sends what the basket repository holds. An SQLException there
 * ends that request with a message instead. Requests run on the io scheduler, deliver on the main
 * thread, and are framed by Loading(true) and Loading(false) through addLoading2. inject must run
 * before transform so that paymentRepository is set.
 */
package fr.torrolix.grandlac.ui.payment.step4

import app.api2.PaymentApi
import basket.BasketRepositoryProvider
import app.di.AppComponent
import app.checkout.flow.CurrentOrder
import app.checkout.flow.RemoteConfig
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.http.model.ErrorCode
import fr.torrolix.ticket.common.model.payment.Card
import fr.torrolix.ticket.common.model.payment.PaymentMethod
import fr.torrolix.ticket.service.model.PlaceOrderResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.sql.SQLException
import javax.inject.Inject
import logging.Logger
import app.res.App
import app.res.StringIds
import app.payment.step4.PaymentUiState
import app.payment.step4.WalletState

class PaymentStep4Translator : BaseTranslator<WalletState, PaymentUiState>() {

    /**
     * Assigned by component.inject in inject; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var paymentRepository: PaymentApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<WalletState>.transform(): Observable<PaymentUiState> {
        // ofType routes each input by subtype and mergeArray interleaves both branches; the outer
        // onErrorReturn turns any error that still escapes into a ShowMessage with the throwable's
        // message, then ends the stream.
        return Observable.mergeArray(
                ofType(WalletState.Empty::class.java).mapGetCards(),
                ofType(WalletState.Filled::class.java).mapPlaceOrder()
        ).onErrorReturn(ErrorMapper<PaymentUiState, Throwable>())
    }

    private fun WalletState.Empty.loadCards(): Observable<PaymentUiState> {
        try {
            CurrentOrder.order.basket = BasketRepositoryProvider.getRepository(App.getAppContext()).getAll()
        } catch (e: SQLException) {
            Logger.error(e)
            return Observable.just(PaymentUiState.ShowMessage("Error L44: " + App.getAppContext().getString(StringIds.common_alert_error)))
        }
        // A failed card fetch becomes an empty list, so it is handled like a wallet with no cards.
        return paymentRepository.getCards(RemoteConfig.networkIdString, listOf(PaymentMethod.CARD.value))
                .onErrorReturnItem(emptyList())
                .flatMap<Pair<List<Card>?, PlaceOrderResponse?>> { cards ->
                    if(cards.isEmpty()) {
                        if(!RemoteConfig.paymentApi.isGuest) {
                            paymentRepository.placeOrder(CurrentOrder.order)
                                    .map { response -> Pair(null, response) }
                        } else {
                            Observable.just(Pair(emptyList(), null))
                        }
                    } else {
                        Observable.just(Pair(cards, null))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { pair ->
                    if (pair.second != null) {
                        pair.second!!.toPlaceOrderState()
                    } else if (pair.first.isNullOrEmpty()) {
                        // ask user to save card
                        Observable.just(PaymentUiState.AskSaveCard())
                    } else {
                        Observable.just(PaymentUiState.CardsLoaded(pair.first!!))
                    }
                }
                .onErrorReturn { error ->
                    Logger.error(error)
                    // Only ErrorBody codes get dedicated states; every other failure becomes a
                    // generic Error.
                    if (error is ErrorBody) {
                        when (error.errorCode) {
                            ErrorCode.GUEST_ORDER_NOT_ALLOWED -> {
                                PaymentUiState.GuestOrderNotAllowed
                            }
                            ErrorCode.ORDER_AMOUNT_LIMIT_EXCEEDED -> {
                                PaymentUiState.OrderAmountLimitExceeded
                            }
                            else -> {
                                PaymentUiState.Error(error)
                            }
                        }
                    } else {
                        PaymentUiState.Error(error)
                    }
                }
                .addLoading2()
    }

    fun PlaceOrderResponse.toPlaceOrderState(): Observable<PaymentUiState> {
        // hasNoError true leads to OpenCardDialog when order status is 1, else to the order link, or
        // to a message when data, order or link is null; hasNoError false always shows the payment
        // error message.
        return if (hasNoError) {
            if (data?.order?.status != null && data?.order?.status == 1) {
                Observable.just(PaymentUiState.OpenCardDialog())
            } else {
                data?.order?.link?.let { Observable.just<PaymentUiState>(PaymentUiState.OpenLink(it)) }
                        ?: Observable.just(PaymentUiState.ShowMessage("Error L120: " + App.getAppContext().getString(StringIds.common_error_payment)))
            }
        } else {
            Observable.just(PaymentUiState.ShowMessage("Error L24: " + App.getAppContext().getString(StringIds.common_error_payment)))
        }
    }

    /**
     * Always returns ShowMessage cast to T, so it only fits streams whose T is a supertype of
     * ShowMessage, such as PaymentUiState.
     */
    internal class ErrorMapper<T, R> : Function<Throwable, T> {
        override fun apply(t: Throwable): T {
            return t.toErrorState()
        }

        private fun Throwable.toErrorState(): T {
            return PaymentUiState.ShowMessage(message) as T
        }
    }

    fun Observable<WalletState.Filled>.mapPlaceOrder(): Observable<PaymentUiState> = this.run {
        // Each Filled emission starts its own order request, and earlier ones keep running.
        flatMap {
            try {
                CurrentOrder.order.basket = BasketRepositoryProvider.getRepository(App.getAppContext()).getAll()
            } catch (e: SQLException) {
                Logger.error(e)
                return@flatMap Observable.just<PaymentUiState>(PaymentUiState.ShowMessage("Error L95: " + App.getAppContext().getString(StringIds.common_alert_error)))
            }
            paymentRepository.placeOrder(CurrentOrder.order)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { it.toPlaceOrderState() }
                    .onErrorReturn { it.placeOrderError() }
                    .addLoading2()
        }
    }

    private fun Throwable.placeOrderError(): PaymentUiState {
        Logger.error(this)
        return PaymentUiState.ShowMessage("Error L106: " + App.getAppContext().getString(StringIds.common_error_payment))
    }


    /**
     * concatWith subscribes only after the upstream completes, so Loading(false) follows the
     * result, as in Loading(true), CardsLoaded, Loading(false); an upstream error would skip it.
     */
    fun Observable<PaymentUiState>.addLoading2(): Observable<PaymentUiState> = this.run {
        startWith(PaymentUiState.Loading(true))
                .concatWith(Observable.just(PaymentUiState.Loading(false)))
    }

    fun Observable<WalletState.Empty>.mapGetCards(): Observable<PaymentUiState> = this.run { flatMap { it.loadCards() } }

    companion object
}
