/*
 * Turns a stream of search-screen actions into UI models: each action class is split out of the
 * incoming stream, sent through its own handler and merged back into one output stream. Handlers
 * call the injected station, history, favorites, suggestion and location services. They share two
 * LiveData flags (stations-only and edit mode) and the last typed query, so a SetModes action
 * decides how later queries behave. Any error in the merged stream is logged and turned into a
 * single error-state model. Saved addresses are filtered by the stored department, and addresses
 * written to history are tagged with it.
 */
package fr.torrolix.catp.ui.search

import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.di2.ScreenInjector
import app.model2.AddressService
import app.model2.HistoryService
import app.model2.LocationService
import app.model2.StationService
import app.model2.SuggestionService
import app.ui.state.SearchAction
import app.ui.state.AddressUiState as SearchUiModel
import app.util.AppConfiguration
import app.util.LocalStorage
import com.google.gson.JsonSyntaxException
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.catp.torrolix.vitalis.R
import logging.Logger
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SearchScreenTranslator : BaseTranslator<SearchAction, SearchUiModel>() {
    /**
     * The five services are lateinit and are filled by inject; touching any of them before
     * injection throws UninitializedPropertyAccessException.
     */
    lateinit var stationsRepository: StationService
    lateinit var historyRepository: HistoryService
    lateinit var HERERepository: SuggestionService
    lateinit var favoritesRepository: AddressService
    lateinit var mapRepo: LocationService

    // When true, only stations are searched (no address suggestions)
    private val stationsOnly = MutableLiveData<Boolean>()
        .also { it.value = true }
    /**
     * Has no initial value, so every reader falls back to false with ?: false until a SetModes
     * action sets it.
     */
    private val isEditMode = MutableLiveData<Boolean>()

    /**
     * Delegates to the component, which fills the lateinit services above; this must happen before
     * transform runs any handler.
     */
    override fun inject(component: ScreenInjector) = component.injectSearchScreen(this)

    /**
     * Each ofType branch keeps one action class, and mergeArray passes their results on as they
     * arrive. Because onErrorReturn sits on the merged stream, an error in any branch emits one
     * error model and then completes the whole stream, not just that branch.
     */
    override fun Observable<SearchAction>.transform(): Observable<SearchUiModel> =
        Observable.mergeArray(
            ofType(SearchAction.SetModes::class.java).setModes(),
            ofType(SearchAction.LoadFavorites::class.java).loadFavorites(),
            ofType(SearchAction.Load::class.java).load(),
            ofType(SearchAction.LoadHistory::class.java).loadHistory(),
            ofType(SearchAction.EnterEditMode::class.java).editModeQuery(),
            ofType(SearchAction.SetQuery::class.java).setQuery(),
            ofType(SearchAction.OpenActivity::class.java).openActivity(),
            ofType(SearchAction.SelectStation::class.java).selectStation(),
            ofType(SearchAction.ShowAddress::class.java).showAddress(),
            ofType(SearchAction.SelectAddress::class.java).selectAddress(),
            ofType(SearchAction.SelectAddressQuery::class.java).showFavorites(),
            ofType(SearchAction.OpenPicker::class.java).openPicker(),
            ofType(SearchAction.Close::class.java).map<SearchUiModel> { SearchUiModel.Finished() },
            ofType(SearchAction.ClearFavorites::class.java).clearFavorites(),
            ofType(SearchAction.ClearHistory::class.java).clearHistory(),
            ofType(SearchAction.OpenPickerStation::class.java).openPickerStation()
        ).onErrorReturn {
            // The error is logged before mapping. For example, a timeout becomes Timeout,
            // malformed JSON becomes ParsingError, and anything unlisted becomes Error carrying
            // the exception message, which may be null.
            Logger.error(it)
            // Map network and parsing failures to dedicated UI states
            when (it) {
                is UnknownHostException, is NoRouteToHostException, is ConnectException ->
                    SearchUiModel.NoConnection()
                is SocketTimeoutException, is SocketException -> SearchUiModel.Timeout()
                is JsonSyntaxException -> SearchUiModel.ParsingError()
                else -> SearchUiModel.Error(it.message)
            }
        }


    /**
     * Mutates the given address in place and returns the same instance; when the backend is not
     * configured or no department is stored, the address is returned unchanged.
     */
    private fun withDepartment(address: GenericAddress): GenericAddress {
        if (AppConfiguration.isBackendConfigured && LocalStorage.department.isKnown)
            address.stopDepartmentCode = LocalStorage.department.code
        return address
    }

    private fun Observable<SearchAction.SetModes>.setModes(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { applyScreenState(it) }

    /**
     * Emits only the edit-button state, reading the current flag rather than waiting for any
     * service.
     */
    private fun Observable<SearchAction.Load>.load(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { Observable.just(SearchUiModel.EditMode(isEditMode.value ?: false)) }

    /**
     * Uses savedQuery, which stays null until the first SetQuery action.
     */
    private fun Observable<SearchAction.LoadHistory>.loadHistory(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { historyQuery(savedQuery) }

    private fun Observable<SearchAction.LoadFavorites>.loadFavorites(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { Observable.just(SearchUiModel.ViewMode(isEditMode.value ?: false)) }

    /**
     * Chain: device location, then the nearest station, then that station saved to history, then
     * the saved entry shown as a detail.
     */
    private fun Observable<SearchAction.OpenActivity>.openActivity(): Observable<SearchUiModel> =
        flatMap { fetchStationsNear(it) }
            .flatMap { saveStationToHistory(it) }
            .map<SearchUiModel> { SearchUiModel.AddressDetail(it, isEditMode.value ?: false) }

    private fun Observable<SearchAction.ShowAddress>.showAddress(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { resolveFavoriteAddress(it) }

    private fun Observable<SearchAction.SelectStation>.selectStation(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { resolveAddressAction(it) }

    private fun Observable<SearchAction.SelectAddress>.selectAddress(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { loadHistoryResults(it) }

    private fun Observable<SearchAction.ClearFavorites>.clearFavorites(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { removeFavorites() }

    private fun Observable<SearchAction.SelectAddressQuery>.showFavorites(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { loadFavoriteResults(it) }

    private fun Observable<SearchAction.SetQuery>.setQuery(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { handleQueryChanged(it) }

    private fun Observable<SearchAction.OpenPicker>.openPicker(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { locateUser(it) }

    private fun Observable<SearchAction.OpenPickerStation>.openPickerStation(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { resolveLocationAction(it) }

    private fun Observable<SearchAction.ClearHistory>.clearHistory(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { removeHistory() }

    private fun Observable<SearchAction.EnterEditMode>.editModeQuery(): Observable<SearchUiModel> =
        flatMap<SearchUiModel> { favoritesQuery(savedQuery) }

    // Last query typed by the user
    private var savedQuery: String? = null

    /**
     *  -- SEARCH STATIONS --
     */
    private fun searchStations(query: String? = null): Observable<SearchUiModel.StationList> =
        stationsRepository.getAllStations(query)
            .map { SearchUiModel.StationList(it) }

    // Suggestion Here
    private fun getSuggestions(it: SearchAction.SetQuery): Observable<SearchUiModel.PlaceSuggestions> =
        HERERepository.getAutoSuggestPlaces(it.query)
            .map { SearchUiModel.PlaceSuggestions(it) }

    // On change query
    private fun handleQueryChanged(it: SearchAction.SetQuery): Observable<out SearchUiModel> {
        // Stored before searching so that later history, favorites and selection reloads reuse the
        // same text.
        savedQuery = it.query
        val stations = searchStations(savedQuery)
        // stationsOnly starts as true, so address suggestions are fetched only after a SetModes
        // action sets it to false.
        return if (stationsOnly.value == false) {
            // zipWith pairs the nth station list with the nth suggestion list; if either source
            // emits nothing, no combined model is emitted.
            stations.zipWith(
                getSuggestions(it),
                BiFunction { results: SearchUiModel.StationList, suggestions: SearchUiModel.PlaceSuggestions ->
                    SearchUiModel.StationsAndPlaces(
                        results.stations,
                        suggestions.addresses
                    )
                }
            )
        } else stations.map { SearchUiModel.StationList(it.stations) }
    }

    /**
     *  -- SAVED ADDRESSES --
     *  HISTORY
     */
    private fun filterByPreference(addresses: List<GenericAddress>): List<GenericAddress> =
        if (AppConfiguration.isBackendConfigured && LocalStorage.department.isKnown) {
            // Keeps only addresses whose stopDepartmentCode equals the stored code; entries with
            // another or missing code are dropped.
            val code = LocalStorage.department.code
            addresses.filter { it.stopDepartmentCode == code }
        } else addresses

    /**
     * The stations-only flag is passed as a plain boolean, and the edit flag defaults to false
     * when unset.
     */
    private fun historyQuery(query: String?): Observable<SearchUiModel.EditableAddressList> =
        historyRepository.getSearchHistory(query, stationsOnly.value == true)
            .map { SearchUiModel.EditableAddressList(filterByPreference(it), isEditMode.value ?: false) }

    // FAVORITES
    private fun favoritesQuery(query: String?): Observable<SearchUiModel.SavedAddressList> =
        favoritesRepository.getSearchFavorite(query, stationsOnly.value == true)
            .map { SearchUiModel.SavedAddressList(filterByPreference(it), isEditMode.value ?: false) }

    // OPEN ACTIVITY RESULT (LOCATION)
    private fun fetchStationsNear(action: SearchAction.OpenActivity) =
        mapRepo.getLocalObservable(action.activity)
            .flatMap { stationsRepository.getStationByLocation(it.latitude, it.longitude) }

    /**
     * Tagging with the department before saving lets filterByPreference keep this entry when
     * history is reloaded.
     */
    private fun saveStationToHistory(station: Station) =
        historyRepository.getHistoryAddress(withDepartment(GenericAddress(station)))

    // CLEAR HISTORY ITEMS
    private fun removeHistory() =
        historyRepository.getHistory()
            .andThen(
                Observable.just(
                    SearchUiModel.Dismissed()
                )
            )

    // CLEAR FAVORITES ITEMS
    private fun removeFavorites() =
        favoritesRepository.getFavorites()
            .andThen(
                Observable.just(
                    SearchUiModel.Reset()
                )
            )

    // SHOW FAVORITE ITEM
    private fun resolveFavoriteAddress(it: SearchAction.ShowAddress): Observable<SearchUiModel.SavedAddressList> {
        // The detail result itself is discarded; each emission only triggers a fresh favorites
        // list for the saved query.
        return favoritesRepository.getAddressDetails(
            it.address).flatMap { favoritesQuery(savedQuery) }
    }

    // SET MODES: stations are loaded unless the screen is in favorite mode
    private fun applyScreenState(
        it: SearchAction.SetModes
    ): Observable<out SearchUiModel> {
        // Both flags are written before anything is returned, so handlers that run afterwards see
        // the new modes.
        stationsOnly.value = it.stationsOnly
        isEditMode.value = it.editMode
        // In favorite mode nothing is emitted; otherwise the full station list is loaded with a
        // null query.
        return if (!it.favoriteMode) searchStations() else Observable.empty()
    }

    // SELECT STATION OR ADDRESS SUGGESTION
    private fun resolveAddressAction(action: SearchAction.SelectStation):
            Observable<SearchUiModel.AddressDetail> {

        // Only entries of the suggestion type need resolving to coordinates; real stations pass
        // through unchanged.
        val address: Observable<GenericAddress> =
            if (action.station.type == "fr.torrolix.type-address-suggestion") {
                HERERepository.getSuggestions(action.station.name)
                    .flatMap {
                        if (it.isEmpty()) {
                            // Fallback when the first lookup by name returns an empty list.
                            HERERepository.getSuggestedLocations(action.station.name)
                                .map { items ->
                                    val item = items.first()
                                    // items.first() throws on an empty list, and that error
                                    // reaches the screen's onErrorReturn. Position elements 0 and 1
                                    // fill the same third and fourth argument slots that
                                    // resolveLocationOrStation fills with latitude and longitude.
                                    GenericAddress(
                                        "",
                                        item.title,
                                        item.position[0].toDouble(),
                                        item.position[1].toDouble(),
                                        "here_address"
                                    )
                                }
                        } else {
                            Observable.just(it.first())
                        }
                    }
            } else {
                Observable.just(action.station)
            }
        return address.flatMap {
            // Every selected address, station or suggestion, is saved to history after department
            // tagging, and the service's emission becomes the detail model.
            historyRepository.getHistoryAddress(withDepartment(it))
        }.map {
            SearchUiModel.AddressDetail(it, isEditMode.value ?: false)
        }
    }

    /**
     * Unlike historyQuery, this builds History from the raw matches, with no department filter and
     * no edit flag.
     */
    private fun loadHistoryResults(it: SearchAction.SelectAddress) =
        historyRepository.getHistoryMatches(it.address, savedQuery.orEmpty())
            .map { SearchUiModel.EditableAddressList(it) }

    /**
     * Like loadHistoryResults, favorites matches are shown unfiltered and without the edit flag.
     */
    private fun loadFavoriteResults(it: SearchAction.SelectAddressQuery) =
        favoritesRepository
            .searchAddresses(it.address, savedQuery.orEmpty())
            .map { SearchUiModel.SavedAddressList(it) }

    // Open activity Location / Stations
    private fun locateUser(it: SearchAction.OpenPicker): Observable<SearchUiModel> =
        mapRepo.getLocalObservable(it.activity)
            .map<SearchUiModel> { SearchUiModel.Located(it) }
            .onErrorReturn { SearchUiModel.Cancelled() }

    /**
     * Has no local error handling, so a location or station failure reaches the top-level
     * onErrorReturn and completes the screen stream.
     */
    private fun resolveLocationAction(action: SearchAction.OpenPickerStation) =
        mapRepo.getLocalObservable(action.activity)
            .flatMap { location -> resolveLocationOrStation(action, location) }

    private fun resolveLocationOrStation(
        action: SearchAction.OpenPickerStation,
        location: Location
    ): Observable<SearchUiModel.SingleAddress> =
        if (action.nearestStation) {
            // With nearestStation set, the closest station is shown; otherwise the raw position is
            // shown under a localized label, using the same address type as suggestion results.
            stationsRepository.getStationByLocation(location.latitude, location.longitude)
                .map { SearchUiModel.SingleAddress(GenericAddress(it)) }
        } else {
            val name = action.activity.getString(R.string.itineraires_3_label_myposition)
            Observable.just(
                SearchUiModel.SingleAddress(
                    GenericAddress("", name, location.latitude, location.longitude, "here_address")
                )
            )
        }

    companion object
}
