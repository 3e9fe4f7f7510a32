/*
 * Lists every state the map feature can emit, each subclass carrying only the data its view needs,
 * so a `when` over the sealed type can cover them all. None are data classes or objects, so even
 * Idle or Empty instances compare equal only to themselves.
 */
package app.map

import android.location.Location
import com.here.android.mpa.mapping.Map.Animation
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.ItineraryResponse
import fr.torrolix.catp.repo.model.LineSection
import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.RealtimeData
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.repo.model.v2.CGU

sealed class UiState {
    class Error(val message: String?) : UiState()

    class Idle : UiState()

    class Empty : UiState()

    class Refreshing : UiState()

    /**
     * One variant covers both ends of loading: the flag says whether loading has started or
     * stopped.
     */
    class Loading(val isLoading: Boolean) : UiState()

    class PoiCategories(val poiCategories: List<PoiCategory>) : UiState()
    class SelectablePoiCategories(val poiCategories: List<PoiCategorySelection>) : UiState()

    class StationsWithState(val stations: List<Station>, val state: CategoryState) : UiState()

    /**
     * The counts are nullable apart from the flag, so an unknown count stays distinct from zero.
     */
    class TicketsStatus(
        val haveValidTickets: Boolean,
        val ticketsAvailable: Int?,
        val ticketInUse: Int?
    ) : UiState()

    class Address(val address: GenericAddress) : UiState()

    /**
     * Unlike Address, the address may be null here, and the consumer must handle that case.
     */
    class AddressLoaded(val address: GenericAddress?) : UiState()

    class PoiSelected(val poi: Poi) : UiState()

    /**
     * Station, realtime map and traffic list are each nullable on their own; StationTraffic has
     * the same shape.
     */
    class StationRealtime(
        val station: Station?,
        val realTime: Map<String, List<RealtimeData>>?,
        val infosTraffic: List<TrafficInfo>?
    ) : UiState()

    class ItineraryResults(val form: List<ItineraryResponse>) : UiState()

    class StationsForm(val stations: List<Station>, val formEvent: TripTimeType) : UiState()

    class AddressesForm(val addresses: List<GenericAddress>, val formEvent: TripTimeType) : UiState()

    class AddressDetail(val address: GenericAddress) : UiState()

    /**
     * Pairs the target location with the HERE map animation to use when moving there.
     */
    class LocationAnimation(
        val location: Location,
        val animation: Animation
    ) : UiState()

    class StationSelected(val station: Station) : UiState()

    class StationDetail(val station: Station) : UiState()

    class StationTraffic(
        val station: Station?,
        val realTime: Map<String, List<RealtimeData>>?,
        val infoTraffic: List<TrafficInfo>?
    ) : UiState()

    class PoiCategorySelected(val poiCategories: PoiCategory?) : UiState()

    class LineSections(val lines: List<LineSection>) : UiState()

    class TermsOfUse(val cgu: CGU) : UiState()

    class Dismissed : UiState()

    class PoiCategoryList(val poiCategories: List<PoiCategory>) : UiState()

    class StationChosen(val station: Station) : UiState()

    class AddressChosen(val address: GenericAddress) : UiState()

    class TrafficInfos : UiState()
}
