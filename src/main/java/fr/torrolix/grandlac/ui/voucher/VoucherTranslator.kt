/*
 * Turns voucher actions into a stream of voucher states for the screen. Submit actions go to
 * validateVoucherActions, which redeems the voucher through ticketRepository and wraps the result
 * in a Success state, along with Loading(true) and Loading(false) states. Any Throwable is handed
 * to ErrorMapper, which turns it into a token, server or generic error state.
 */
package fr.torrolix.grandlac.ui.voucher

import app.api2.TicketApi
import app.di.AppComponent
import app.ticket.util.isTokenInvalidError
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.service.utils.getErrorText
import timber.log.Timber
import javax.inject.Inject
import app.res.App
import app.res.StringIds
import io.reactivex.Observable
import voucher.VoucherAction
import voucher.VoucherState
import io.reactivex.functions.Function

class VoucherTranslator : BaseTranslator<VoucherAction, VoucherState>() {

    /**
     * Filled by component.inject(this), so inject must run before transform reads it, or the
     * lateinit access throws.
     */
    @Inject
    lateinit var ticketRepository: TicketApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<VoucherAction>.transform(): Observable<VoucherState> =
        Observable.mergeArray(
            ofType(VoucherAction.Submit::class.java).validateVoucherActions()
        ).onErrorReturn(ErrorMapper<VoucherState, VoucherState>())

    fun Observable<VoucherAction.Submit>.validateVoucherActions(): Observable<VoucherState> = flatMap {
        // Each submitted voucher code leads to one redeemVoucher call, whose result is wrapped in
        // VoucherState.Success.
        ticketRepository.redeemVoucher(it.voucher).map<VoucherState> { result ->
            VoucherState.Success(result)
        }
            .startWith(VoucherState.Loading(true))
            .concatWith(Observable.just(VoucherState.Loading(false)))
    }

    /**
     * The unchecked "as T" casts below hold only because the one use site fixes T to VoucherState.
     */
    private class ErrorMapper<T : Any, R : Any> : Function<Throwable, T> {

        override fun apply(throwable: Throwable): T = mapError(throwable)

        // Logs the failure and turns it into the matching error state
        private fun mapError(throwable: Throwable): T {
            Timber.e(throwable)
            // Order matters: the token check comes first, so a token-invalid ErrorBody becomes
            // TokenError, not a plain Error.
            return when {
                throwable.isTokenInvalidError() -> VoucherState.TokenError(
                    message = throwable.getErrorText(App.getContext())
                ) as T
                throwable is ErrorBody -> VoucherState.Error(
                    message = throwable.getErrorText(App.getContext())
                ) as T
                else -> VoucherState.Error(
                    message = App.getContext().getString(StringIds.common_error_voucherify_2001)
                ) as T
            }
        }
    }

}
