/*
 * Turns PriceEvent into PricesUiState for PricesActivity. Refresh fetches the full list
 * and PriceSelected fetches one price's details, each wrapped in loading markers by
 * withLoading. An error from either path becomes one fallback model, and then the stream ends.
 */
package fr.torrolix.catp.ui.prices

import app.di2.ScreenInjector
import fr.torrolix.catp.ui.base.BaseTranslator
import io.reactivex.Observable
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import logging.Logger
import app.prices.PriceEvent as PricesAction
import app.prices.PricesUiState as PricesUiModel
import app.model2.PriceService
import app.util.appendItem

class PricesTranslator : BaseTranslator<PricesAction, PricesUiModel>() {

    @Inject
    lateinit var pricesRepository: PriceService

    override fun inject(component: ScreenInjector) {
        component.injectPrices(this)
    }

    override fun Observable<PricesAction>.transform(): Observable<PricesUiModel> {
        return Observable.mergeArray(
            ofType(PricesAction.Refresh::class.java).handleInitAllPrices(),
            ofType(PricesAction.PriceSelected::class.java).handlePriceDetails()
        ).onErrorReturn {
            Logger.instance.error(TAG, it)
            // Order matters here. ConnectException and NoRouteToHostException are SocketException
            // subclasses, so they must be matched first to yield Idle rather than NetworkError.
            // SocketTimeoutException is not a SocketException and is listed on its own.
            when (it) {
                is UnknownHostException,
                is NoRouteToHostException,
                is ConnectException,
                -> PricesUiModel.Idle()

                is SocketTimeoutException,
                is SocketException,
                -> PricesUiModel.NetworkError()

                else -> PricesUiModel.ErrorState(it.message)
            }
        }
    }

    private fun Observable<PricesAction.Refresh>.handleInitAllPrices(): Observable<PricesUiModel> {
        return flatMap {
            fetchAllPrices().withLoading()
        }
    }

    /**
     * Shared by both fetches. For example, getAllPrices returning one list gives Loading(true),
     * then AllPrices(list), with Loading(false) passed to appendItem.
     */
    private fun Observable<PricesUiModel>.withLoading(): Observable<PricesUiModel> {
        return this.startWith(PricesUiModel.LoadingState(true))
            .appendItem(PricesUiModel.LoadingState(false))
    }

    private fun fetchAllPrices(): Observable<PricesUiModel> {
        return pricesRepository.getPrices()
            .map { PricesUiModel.Content(it) }
    }

    private fun Observable<PricesAction.PriceSelected>.handlePriceDetails(): Observable<PricesUiModel> {
        // The id drives the request, while the title is only carried into Details, where
        // PricesActivity passes it to PriceDetailsFragment.
        return flatMap { actions ->
            fetchPriceDetails(
                actions.prices.id,
                actions.prices.name
            ).withLoading()
        }
    }

    private fun fetchPriceDetails(
        idPrice: String,
        titlePrice: String?
    ): Observable<PricesUiModel> {
        return pricesRepository.getPriceDetails(idPrice)
            .map { PricesUiModel.Details(it, titlePrice) }
    }

    companion object {
        private const val TAG = "PricesTranslator"
    }

}
