/*
 * Turns history actions into UI states. An idle action loads the ticket history and keeps only the
 * entries whose network id string matches the session's. An open action fetches a print-order
 * stream and emits it, paired with the chosen history, for PDF display. Both requests subscribe on
 * Schedulers.io(), deliver on the main thread, and are wrapped in loading true/false states.
 * ticketRepository is field-injected through inject, which must run before transform is
 * subscribed.
 */
package fr.torrolix.grandlac.ui.history

import app.res.App
import app.di.AppComponent
import app.ticket.util.isTokenInvalidError
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.service.model.History
import fr.torrolix.ticket.service.utils.getErrorText
import app.purchases.HistoryState
import app.purchases.HistoryUiState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.InputStream
import javax.inject.Inject
import logging.Logger
import app.api2.TicketApi
import io.reactivex.schedulers.Schedulers
import app.checkout.flow.SessionFlags

class HistoryTranslator : BaseTranslator<HistoryState, HistoryUiState>() {

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    @Inject
    lateinit var ticketRepository: TicketApi

    override fun Observable<HistoryState>.transform(): Observable<HistoryUiState> =
        Observable.mergeArray(
            ofType(HistoryState.IdleState::class.java).loadHistoryFlow(),
            ofType(HistoryState.OpenHistory::class.java).openHistoryFlow(),
        ).onErrorReturn {
            Logger.logError(it)
            // A token-invalid error becomes a message state rather than an error state. Either way
            // the merged stream ends after that one state, so later actions go unprocessed.
            if (it.isTokenInvalidError()) {
                HistoryUiState.MessageState(it.getErrorText(App.getAppContext()))
            } else {
                HistoryUiState.ErrorState(it.getErrorText(App.getAppContext()))
            }
        }

    // Emits a loading state before the stream and clears it once the stream completes.
    fun Observable<HistoryUiState>.withLoading(): Observable<HistoryUiState> =
        this.startWith(HistoryUiState.LoadingState(true))
            .concatWith(Observable.just(HistoryUiState.LoadingState(false)))

    fun Observable<HistoryState.OpenHistory>.openHistoryFlow(): Observable<HistoryUiState> =
        flatMap { printOrder(it) }

    /**
     * This requires history.id to be non-null. A null id throws inside the flatMap lambda, and
     * that error reaches onErrorReturn in transform.
     */
    private fun printOrder(it: HistoryState.OpenHistory) = ticketRepository.getPrintOrder(it.history.id!!)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap { openPdf -> toOpenPdfState(it, openPdf) }
        .withLoading()

    private fun toOpenPdfState(
        action: HistoryState.OpenHistory,
        it: InputStream,
    ): Observable<HistoryUiState> = Observable.just(HistoryUiState.OpenPdfState(it, action.history))


    fun Observable<HistoryState.IdleState>.loadHistoryFlow(): Observable<HistoryUiState> =
        flatMap { loadHistories(it) }

    private fun loadHistories(it: HistoryState.IdleState): Observable<HistoryUiState> =
        ticketRepository.getHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { filterHistories(it) }
            .withLoading()

    /**
     * For example, with a session network id string "A", entries tagged "A" are kept and entries
     * tagged "B" are dropped. An empty result still yields a LoadedState.
     */
    private fun filterHistories(history: List<History>): Observable<HistoryUiState> =
        Observable.just(HistoryUiState.LoadedState(ArrayList(history.filter { it.networkIdString == SessionFlags.getNetworkIdString() })))
}
