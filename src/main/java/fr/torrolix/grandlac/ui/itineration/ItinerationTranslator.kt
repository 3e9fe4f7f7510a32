/*
 * Translator of the origin-destination screens (ItineraryFragment, InnerItinerationFragment): Clear and
 * Refresh load the network's departure stops, DepartureChosen the arrival stops of that departure and
 * StationPair the products of the trip, each between LoadingState(true) and LoadingState(false).
 */
package fr.torrolix.grandlac.ui.itineration

import app.api2.OriginDestinationApi
import app.checkout.flow.RemoteConfig
import app.di.AppComponent
import app.registry.ServiceRegistry
import fr.torrolix.grandlac.ui.base.BaseTranslator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import itinerary.ui.ItineraryEvent
import itinerary.ui.ItineraryState
import itinerary.ui.ItineraryViewState
import javax.inject.Inject

class ItinerationTranslator : BaseTranslator<ItineraryEvent, ItineraryViewState>() {

    @Inject
    lateinit var odRepository: OriginDestinationApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<ItineraryEvent>.transform(): Observable<ItineraryViewState> {
        return flatMap { event ->
            when (event) {
                is ItineraryEvent.Clear -> {
                    ItineraryState.reset()
                    load(odRepository.getOdDepartures(RemoteConfig.networkIdString).map(ItineraryViewState::DeparturesLoaded))
                }
                is ItineraryEvent.Refresh ->
                    load(odRepository.getOdDepartures(RemoteConfig.networkIdString).map(ItineraryViewState::DeparturesLoaded))
                is ItineraryEvent.DepartureChosen ->
                    load(odRepository.getOdArrivals(RemoteConfig.networkIdString, event.station.stopId).map(ItineraryViewState::ArrivalsLoaded))
                is ItineraryEvent.StationPair -> {
                    val first = event.first
                    val second = event.second
                    if (first == null || second == null) {
                        Observable.just(ItineraryViewState.MessageState())
                    } else {
                        load(odRepository.getOdProducts(RemoteConfig.networkIdString, first.stopId, second.stopId)
                            .map(ItineraryViewState::ProductsLoaded))
                    }
                }
            }
        }
    }

    private fun load(request: Observable<out ItineraryViewState>): Observable<ItineraryViewState> {
        return request.map { it as ItineraryViewState }
            .onErrorReturn { ItineraryViewState.ErrorState(it) }
            .subscribeOn(ServiceRegistry.tertiaryService)
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(ItineraryViewState.LoadingState(true))
            .concatWith(Observable.just(ItineraryViewState.LoadingState(false)))
    }
}
