/*
 * Turns each GetProducts action into shop states. With the trip filter on, products come from the
 * origin-destination endpoint for the stops chosen in ItineraryState. Otherwise the network's
 * product types are used. When the user is logged in, the user's documents are fetched as well and
 * attached to the matching product documents. The network configuration is then loaded, its
 * stations are stored in CurrentOrder.stations, and Loaded is emitted. The whole sequence sits
 * between OnLoading(true) and OnLoading(false), and errors go through ShopErrorMapper, which ends
 * the stream.
 */
package fr.torrolix.grandlac.ui.shop

import app.api.AccountApi
import app.api.CoreApi
import app.api2.OriginDestinationApi
import app.api2.TicketApi
import app.api2.AccountApi as UserApi
import app.checkout.flow.CurrentOrder
import app.checkout.flow.RemoteConfig
import app.di.AppComponent
import logging.Logger
import app.registry.ServiceRegistry
import app.res.App
import app.shop2.ShopAction
import app.shop2.ShopUiState as ShopState
import app.ticket.util.isTokenInvalidError
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.service.model.GetUserDocumentsResponse
import fr.torrolix.ticket.service.model.NetworkConfigResponse
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import itinerary.ui.ItineraryState
import javax.inject.Inject

class ShopTranslator : BaseTranslator<ShopAction, ShopState>() {

    @Inject
    lateinit var ticketRepository: TicketApi

    @Inject
    lateinit var userRepository: UserApi

    @Inject
    lateinit var odRepository: OriginDestinationApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<ShopAction>.transform(): Observable<ShopState> {
        return Observable.mergeArray(
            onGetProducts(ofType(ShopAction.Refresh::class.java))
        ).onErrorReturn(ShopErrorMapper())
    }

    fun onGetProducts(events: Observable<ShopAction.Refresh>): Observable<ShopState> {
        return events.flatMap(::fetchProducts)
    }

    private fun fetchProducts(event: ShopAction.Refresh): Observable<ShopState> {
        // With the trip filter, products depend on the selected departure and arrival
        val products: Observable<List<ProductType>> = if (RemoteConfig.isTripFilterEnabled) {
            val departureId = ItineraryState.departure?.stopId
            val arrivalId = ItineraryState.arrival?.stopId
            if (departureId != null && arrivalId != null) {
                odRepository.getOdProducts(RemoteConfig.networkIdString, departureId, arrivalId)
            } else {
                // This early return skips the loading states and any request. The screen gets only
                // this Empty state.
                return Observable.just(ShopState.NetworkError("Departure/Arrival not found!"))
            }
        } else {
            ticketRepository.getProductTypes(RemoteConfig.networkIdString)
        }
        val userDocProducts = userRepository.getUserDocuments(RemoteConfig.networkIdString)
        val allProducts = if (AccountApi.isLogged()) {
            // zip emits only once both the products and the user documents arrive, so a failure in
            // either fails the load. When logged out, userDocProducts is never subscribed.
            Observable.zip(products, userDocProducts) { products, userProducts -> mergeUserDocuments(products, userProducts) }
        } else {
            products
        }
        // subscribeOn moves the product and document requests off the main thread. Later steps run
        // on the main thread.
        return allProducts
            .subscribeOn(ServiceRegistry.tertiaryService)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(::withNetworkConfig)
            .addLoading()
    }

    /**
     * Mutates the ProductType objects in place and returns the same list. A document with no
     * matching id, or a response without a body, gets null, which overwrites any earlier
     * userDocument.
     */
    private fun mergeUserDocuments(
        listProductType: List<ProductType>,
        userDoc: GetUserDocumentsResponse
    ): List<ProductType> {
        // Attach the user's matching document to each document of the products
        listProductType.forEach { product ->
            product.shopItems?.forEach { shopItems ->
                shopItems.documents?.forEach { docType ->
                    docType.userDocument = userDoc.body?.documents?.firstOrNull { it.id == docType.id }
                }
            }
        }
        return listProductType
    }

    private fun withNetworkConfig(productTypes: List<ProductType>): Observable<ShopState> {
        // If the network config fails, the error is logged and an Empty state without a message
        // replaces the products. The outer stream keeps running.
        return CoreApi.getNetworkConfig(RemoteConfig.networkIdString.toInt())
            .flatMapObservable { applyNetworkConfig(productTypes, it) }
            .onErrorReturn { toErrorState(it) }
    }

    private fun applyNetworkConfig(
        productTypes: List<ProductType>,
        networkConfig: NetworkConfigResponse
    ): Observable<ShopState> {
        // This shared state is overwritten on every successful load, before Loaded reaches the
        // screen.
        CurrentOrder.stations = networkConfig.stations
        return Observable.just(ShopState.Loaded(productTypes))
    }

    private fun toErrorState(error: Throwable): ShopState {
        Logger.logError(error)
        return ShopState.NetworkError()
    }

    fun Observable<ShopState>.addLoading()
            : Observable<ShopState> {
        // OnLoading(false) follows only on completion. Errors caught by withNetworkConfig still
        // complete, so the flag is cleared.
        return startWith(ShopState.Loading(true))
            .concatWith(Observable.just(ShopState.Loading(false)))
    }

    class ShopErrorMapper : Function<Throwable, ShopState> {

        override fun apply(t: Throwable): ShopState {
            return t.also { Logger.logError(it) }
                .run {
                    // Token-invalid errors map to Error, and all others to Empty, both carrying
                    // the same error text.
                    if (isTokenInvalidError()) {
                        ShopState.TokenInvalid(this.getErrorText(App.getAppContext()))
                    } else {
                        ShopState.NetworkError(this.getErrorText(App.getAppContext()))
                    }
                }
        }
    }
}
