/*
 * Turns a stream of map-screen actions into a stream of UI states, with one RxJava branch per
 * action type and all branches merged in transform under a shared error mapping. Each branch calls
 * the injected services for stations, POIs, realtime departures, itineraries, suggestions,
 * location or terms, and wraps the results in UiState values. Several branches bracket their
 * results with Loading(true) and Loading(false). Mutable fields carry state between actions:
 * selectedFilters holds the filter state per label, poiCache holds the last loaded categories, and
 * selectedStation, realTimeData and trafficInfos keep the last station details so RestoreStation
 * can replay them. Init fills poiCache; until it has run, the filter branches map an empty
 * category list.
 */
package fr.torrolix.catp.ui.map

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.api.WalletApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import app.checkout.flow.RemoteConfig
import app.checkout.flow.TicketPreferences
import ticket.TicketManager as TicketDao
import app.di2.ScreenInjector
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.RealtimeData
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.grandlac.legacy.model.TorrolixTicket
import fr.torrolix.ticket.common.model.Ticket
import fr.catp.torrolix.vitalis.R
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.sql.SQLException
import java.util.Collections
import javax.inject.Inject
import logging.Logger
import app.map.CategoryState
import app.map.MapAction
import app.map.PoiCategorySelection
import app.map.UiState
import app.model2.AddressService
import app.model2.CguService
import app.model2.DateType
import app.model2.ItineraryService
import app.model2.LineSectionService
import app.model2.LocationService
import app.model2.PoiCategoryService
import app.model2.PoiService
import app.model2.RealtimeService
import app.model2.StationService
import app.model2.SuggestionService
import app.model2.TrafficService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import stops.aroundLabelStops
import io.reactivex.android.schedulers.AndroidSchedulers
import util.LineComparator
import app.util.categoryCodes
import app.util.appendItem
import app.util.isEndDatePassed
import app.util.isTicketExpired
import app.util.isTicketValidNow

class MapTranslator @Inject constructor() : BaseTranslator<MapAction, UiState>() {
    @Inject
    lateinit var poiRepository: PoiCategoryService
    @Inject
    lateinit var poiDynamicRepository: PoiService
    @Inject
    lateinit var stationsRepository: StationService
    @Inject
    lateinit var lineSectionsRepository: LineSectionService
    @Inject
    lateinit var realTimeRepository: RealtimeService
    @Inject
    lateinit var itineraryRepository: ItineraryService
    @Inject
    lateinit var favoriteRepository: AddressService
    @Inject
    lateinit var HERERepository: SuggestionService
    @Inject
    lateinit var locationRepo: LocationService
    @Inject
    lateinit var termsOfUseRepo: CguService
    @Inject
    lateinit var trafficInfosRepository: TrafficService
    /**
     * Holds the last station's departures keyed by line id and sorted with LineComparator.
     * stationDetailsFlow writes it and ClearStation sets it to null.
     */
    var realTimeData: Map<String, List<RealtimeData>>? = null
    var selectedStation: Station? = null
    /**
     * Written only when the traffic request succeeds, so a failed request leaves the previous list
     * in place. ClearStation does not reset it.
     */
    var trafficInfos: List<TrafficInfo>? = null
    /**
     * Time in milliseconds of the last successful traffic fetch. It stays 0 until one succeeds.
     */
    var lastTrafficUpdate: Long = 0

    /**
     * Maps each label to its filter state. Each single get or put is synchronized, and the
     * LinkedHashMap keeps labels in insertion order.
     */
    val selectedFilters: MutableMap<String, CategoryState> =
            Collections.synchronizedMap(LinkedHashMap<String, CategoryState>())
    val liveData: MutableLiveData<List<Station>> = MutableLiveData<List<Station>>()
    /**
     * Keeps the last POI picked through SelectPOI so that a later GoToItinerary can read its
     * address.
     */
    val uiStateLiveData = MutableLiveData<UiState.AddressLoaded>()
    /**
     * Holds the categories from the last loadPoiCategories run, with the around-stop entry first.
     * The filter branches read it to build their selectable lists.
     */
    val poiCache = mutableListOf<PoiCategory>()

    /**
     * Seeds every around label before any action arrives. around_label_lines and around_label_stop
     * start as LOADING and the others as SELECTED, so getFilterState never falls back to the
     * id-based default for these labels.
     */
    init {
        for (s in aroundLabelStops) {
            selectedFilters[s] = if (s == "around_label_lines" || s == "around_label_stop") {
                CategoryState.LOADING
            } else {
                CategoryState.SELECTED
            }
        }
        // Starts with an empty list so observers never read null before the first load.
        this.liveData.setValue(ArrayList<Station>())
    }

    override fun inject(component: ScreenInjector) {
        component.injectMap(this)
    }

    /**
     * Recomputed on every read. Each access calls getAllStations again and pairs the list with the
     * state of around_label_lines, looked up with id "-1".
     */
    val stationsWithStateFlow: Observable<UiState.StationsWithState>
        get() = stationsRepository.getAllStations().map { stations ->
            UiState.StationsWithState(
                stations,
                getFilterState("-1", "around_label_lines")
            )
        }

    fun Observable<MapAction.LocationRequested>.itineraryInitFlow(): Observable<UiState> =
        flatMap {
            val stations = stationsWithStateFlow
            // concat subscribes in order. Loading(true) is always emitted first, and
            // Loading(false) only after the station stream completes.
            Observable.concat<UiState>(
                Observable.just(UiState.Loading(true)),
                stations,
                Observable.just(UiState.Loading(false))
            )
        }

    fun Observable<MapAction.Refresh>.loadTermsFlow(): Observable<UiState> =
        flatMap { termsOfUseRepo.getCgu().map { UiState.TermsOfUse(it) } }

    /**
     * departTime picks the DateType: true treats the time as a departure time, false as an arrival
     * time.
     */
    fun Observable<MapAction.RouteRequest>.itinerarySearchFlow(): Observable<UiState> =
        flatMap { s ->
            itineraryRepository
                .getItineraries(
                    s.depart,
                    s.des,
                    s.timeInSecond,
                    if (s.departTime) DateType.DEPARTURE else DateType.ARRIVAL
                )
                    .map<UiState> { UiState.ItineraryResults(it) }
                    .startWith(UiState.Loading(true))
                    .appendItem(UiState.Loading(false))
        }

    /**
     * Pairs each emitted location with the animation flag from the action, so a location stream
     * that emits repeatedly produces repeated LocationAnimation states.
     */
    fun Observable<MapAction.Animate>.locateCurrentPositionFlow(): Observable<UiState> =
        flatMap { locate ->
            locationRepo.getLocalObservable(locate.activity).map {
                UiState.LocationAnimation(
                    it,
                    locate.animation
                )
            }
        }

    /**
     * An explicit entry for the label wins. Otherwise the id decides: "-1" parses below zero and
     * gives LOADING, while "42" gives UNSELECTED. A non-numeric id makes Integer.parseInt throw
     * NumberFormatException, which reaches the error mapping in transform.
     */
    fun getFilterState(poiId: String, poiLabel: String): CategoryState {
        var state: CategoryState? = selectedFilters[poiLabel]
        if (state == null) {
            if (Integer.parseInt(poiId) < 0) {
                state = CategoryState.LOADING
            } else {
                state = CategoryState.UNSELECTED
            }
        }
        return state
    }

    /**
     * The stored state depends on whether aroundLabelStops contains
     * "around_label_stop", not on the content of ready.label. Every cached category is then
     * re-mapped with the updated filters.
     */
    fun Observable<MapAction.HighlightCategory>.readyFilterFlow(): Observable<UiState> =
        flatMap { ready ->
            selectedFilters[ready.poiCategory] =
                    if (aroundLabelStops.contains("around_label_stop")) {
                        CategoryState.SELECTED
                    } else {
                        CategoryState.UNSELECTED
                    }
            poiCategoriesState().map { pc ->
                UiState.SelectablePoiCategories(pc.poiCategories.map { toCategoryState(it) })
            }
        }

    /**
     * Combines a category with its current filter state, using getFilterState's default when the
     * label has no entry.
     */
    fun toCategoryState(poi: PoiCategory): PoiCategorySelection = PoiCategorySelection(poi, getFilterState(poi.id, poi.label))

    fun Observable<MapAction.Refresh>.lineSectionsFlow(): Observable<UiState> =
        flatMap {
            lineSectionsRepository.getLineSections()
                .map { UiState.LineSections(it) }
        }

    /**
     * Looks up a station for every location the service emits, so several locations yield several
     * StationChosen states.
     */
    fun Observable<MapAction.ShowActivity>.findNearestStation(): Observable<UiState> =
        flatMap { action ->
            locationRepo.getLocalObservable(action.activity)
                .flatMap { location -> stationsRepository.getStationByLocation(location.latitude, location.longitude) }
                .map { UiState.StationChosen(it) }
        }

    /**
     * Order of output: Loading(true), then the categories (loading them also fills poiCache and
     * seeds selectedFilters), then Loading(false).
     */
    fun Observable<MapAction.Refresh>.initFlow(): Observable<UiState> =
        flatMap {
            val poiCategories = loadPoiCategories()
            val startLoading = Observable.just(UiState.Loading(true))
            val endLoading = Observable.just(UiState.Loading(false))
            Observable.concat<UiState>(startLoading, poiCategories, endLoading)
        }

    /**
     * Emits from poiCache only, with no service call. The list is empty until loadPoiCategories
     * has run.
     */
    fun poiCategoriesState(): Observable<UiState.PoiCategories> {
        return Observable.just(UiState.PoiCategories(poiCache))
    }

    /**
     * Both sources are subscribed together and merged, so StationsForm and AddressesForm can
     * arrive in either order. Station matching is a case-insensitive substring test: the query
     * "gare" matches "GARE NORD".
     */
    fun Observable<MapAction.TimeSelection>.suggestionsFlow(): Observable<UiState> =
        flatMap { search ->
            val query = search.label!!
            val formEvent = search.timeType!!
            val loadAwebStation = stationsRepository.getAllStations()
                    .map { stations ->
                        stations.filter { it.name.uppercase().contains(query.uppercase()) }
                    }
                    .map { UiState.StationsForm(it, formEvent) }

            val loadHereSuggestions = HERERepository
                .getSuggestions(query)
                    .map { UiState.AddressesForm(it, formEvent) }

            Observable.merge<UiState>(loadAwebStation, loadHereSuggestions)
        }

    fun Observable<MapAction.SelectPoi>.poiDetailsFlow(): Observable<UiState> =
        flatMap { showPoi ->
            poiDynamicRepository
                .getPoi(showPoi.poiId)
                    .map<UiState> { UiState.PoiSelected(it) }
                    .startWith(UiState.Loading(true))
                    .appendItem(UiState.Loading(false))
        }

    /**
     * When TicketPreferences.isApMigrated is set, counts come from WalletApi. If any ticket is in
     * use, only that count is sent and the available count is null. Otherwise the available count
     * is the sum of userQuantity, so quantities 2 and 3 give 5, and the in-use count is 0. A
     * logged-out user gets null for both counts. When the flag is not set, the local counts from
     * ticketStateDefault are used.
     */
    fun Observable<MapAction.Pause>.ticketStateFlow(): Observable<UiState> =
        flatMap {
            if (TicketPreferences.isApMigrated) {
                val logged = AccountApi.instance.isLogged()
                if (logged) {
                    WalletApi.instance.getInUseTickets(RemoteConfig.networkId.toString()).toObservable().flatMap { inUseTicket ->
                        if (inUseTicket.isNotEmpty()) {
                            Observable.just<UiState>(UiState.TicketsStatus(logged, null, inUseTicket.size))
                        } else {
                            WalletApi.instance.getAvailableTickets(RemoteConfig.networkId.toString()).toObservable().flatMap { availableTicket ->
                                var count = 0
                                for (ticket in availableTicket) {
                                    // Every available ticket must have a non-null userQuantity, or
                                    // !! throws and the error reaches transform's mapping.
                                    count += ticket.userQuantity!!
                                }
                                Observable.just<UiState>(UiState.TicketsStatus(logged, count, inUseTicket.size))
                            }
                        }
                    }
                } else {
                    Observable.just<UiState>(UiState.TicketsStatus(logged, null, null))
                }
            } else {
                ticketStateDefault()
            }
        }

    /**
     * Computes both counts on the calling thread at the moment the branch handles the action.
     */
    fun ticketStateDefault(): Observable<UiState> {
        val logged = AccountApi.instance.isLogged()
        return Observable.just(UiState.TicketsStatus(logged, getAvailableTicketCount(), getTicketInUseRemaining()))
    }

    fun getAvailableTicketCount(): Int {
        var ticketToUse: MutableList<Ticket> = ArrayList()
        // Waits for the tickets so the result is counted before returning
        WalletApi.instance.getAvailableTickets()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .blockingSubscribe({ ticketToUse = it.toMutableList() }, { emptyList<Ticket>() })
        var count = 0
        for (ticket in ticketToUse) {
            count += ticket.userQuantity!!
        }
        return count
    }

    /**
     * Reads the stored tickets for the current user and network. An SQLException gives an empty
     * list and a result of 0. The result adds the sizes of two filters over the same list: tickets
     * not expired, plus tickets whose end date has not passed and that are not valid now.
     */
    fun getTicketInUseRemaining(): Int {
        val ticketToUse: List<TorrolixTicket> = try {
            val networkId = RemoteConfig.networkId.toString()
            TicketDao().getValidTickets(AccountApi.instance.currentUser?.profileId, networkId)
        } catch (e: SQLException) {
            emptyList()
        }
        val notExpired = ticketToUse.filter { !it.isTicketExpired() }
        val notStarted = ticketToUse.filter { !it.isEndDatePassed() && !it.isTicketValidNow() }
        return notExpired.size + notStarted.size
    }

    /**
     * Station states come first. The categories carried by the action are mapped through
     * toCategoryState and emitted only after the station stream completes.
     */
    fun Observable<MapAction.ShowFilters>.stationsRequestFlow(): Observable<UiState> =
        flatMap { action ->
            Observable.concat<UiState>(
                stationsWithStateFlow,
                Observable.just(action.poiCategories).map { pc ->
                    UiState.SelectablePoiCategories(pc.map { toCategoryState(it) })
                }
            )
        }

    /**
     * Stores the pick in uiStateLiveData before emitting it. Assigning LiveData.value must happen
     * on the main thread, so this branch needs actions delivered there.
     */
    fun Observable<MapAction.SetAddress>.selectPoiFlow(): Observable<UiState> =
        map<UiState> {
            uiStateLiveData.value = UiState.AddressLoaded(it.address)
            uiStateLiveData.value!!
        }

    /**
     * Yields an AddressDetail with a null address when no SelectPOI has come first.
     */
    fun Observable<MapAction.Hide>.goToItineraryFlow(): Observable<UiState> =
        map {
            UiState.AddressLoaded(
                uiStateLiveData.value?.address
            )
        }

    fun Observable<MapAction.ShowDestination>.addToFavoritesFlow(): Observable<UiState> =
        flatMap { favoriteRepository.getAddressDetails(it.address) }
            .map<UiState> { UiState.AddressChosen(it) }

    /**
     * A label missing from categoryCodes throws inside flatMap, and transform maps
     * it to UiState.Error with that message. The emitted category is the first one whose label
     * matches, or null.
     */
    fun Observable<MapAction.ShowCategory>.poiCategorySelectedFlow(): Observable<UiState> =
        flatMap { action ->
            if (categoryCodes[action.label] == null) {
                throw IllegalArgumentException("Wrong label name")
            }
            poiRepository.getPoiCategoriesByIds(listOf(categoryCodes[action.label]!!))
                .map { poiCategories ->
                    UiState.PoiCategorySelected(
                        poiCategories.filter { it.label == action.label }.firstOrNull()
                    )
                }
        }

    /**
     * A label with no entry falls into the last case and is stored as LOADING. For example,
     * toggling an unseen label gives LOADING, and toggling it again gives LOADING again.
     */
    fun Observable<MapAction.SelectCategory>.toggleFilterFlow(): Observable<UiState> =
        flatMap { action ->
            // SELECTED -> UNSELECTED -> SELECTED, anything else goes to LOADING
            selectedFilters[action.poiCategory] = when {
                selectedFilters[action.poiCategory] == CategoryState.SELECTED -> CategoryState.UNSELECTED
                selectedFilters[action.poiCategory] == CategoryState.UNSELECTED -> CategoryState.SELECTED
                else -> CategoryState.LOADING
            }
            val category = poiCache.firstOrNull { it.label == action.poiCategory }
            // Only a dynamic category that has just become SELECTED triggers a new fetch of POI
            // categories. The selectable list is emitted at once, and the fetched list is merged
            // in whenever it arrives.
            val dynamic: Observable<UiState> =
                if (category != null && category.dynamic && selectedFilters[action.poiCategory] == CategoryState.SELECTED) {
                    poiDynamicRepository.getPoiCategories().map { UiState.PoiCategoryList(it) }
                } else {
                    Observable.empty()
                }
            poiCategoriesState()
                .map<UiState> { pc ->
                    UiState.SelectablePoiCategories(pc.poiCategories.map { toCategoryState(it) })
                }
                .mergeWith(dynamic)
        }

    /**
     * Asks for realtime data with "20" as the second argument. A realtime failure becomes an empty
     * list, so the station is still shown.
     */
    fun Observable<MapAction.SelectStop>.stationDetailsFlow(): Observable<UiState> =
        flatMap { loadStation ->
            val details = stationsRepository.getStationByStopId(loadStation.stopId)
                .flatMap { station ->
                    realTimeRepository.getRealtimeData(station.stopId, "20")
                        .onErrorReturn { listOf() }
                        .map { realtime ->
                            // At most three departures per line, located at the station
                            val linked = LinkedHashMap<String, MutableList<RealtimeData>>()
                            for (data in realtime) {
                                val lineId = data.line.lineId.orEmpty()
                                if (!linked.containsKey(lineId)) {
                                    linked.put(lineId, ArrayList<RealtimeData>())
                                }
                                // Example: five departures on line A keep only the first three and
                                // drop the rest. Each kept copy takes the station's coordinates.
                                if (linked[lineId]!!.size < 3) {
                                    linked[lineId]!!
                                        .add(data.copy(latitude = station.latitude, longitude = station.longitude))
                                }
                            }
                            // The LineComparator order replaces insertion order, so lines are
                            // listed in comparator order.
                            linked.toSortedMap(LineComparator())
                        }
                        .map { realTime ->
                            realTimeData = realTime
                            // Stored before traffic is fetched, so RestoreStation can replay the
                            // station even when the traffic step fails.
                            selectedStation = station
                        }
                        .flatMap {
                            // On success the new list and the current time are stored. A traffic
                            // error becomes Unit, so the chain continues and the emitted state
                            // uses the previous trafficInfos.
                            trafficInfosRepository.getTrafficInfos()
                                ?.map { infos: List<TrafficInfo> ->
                                    this@MapTranslator.trafficInfos = infos
                                    lastTrafficUpdate = System.currentTimeMillis()
                                }
                                ?.onErrorReturn {
                                    UiState.StationRealtime(station, realTimeData, null)
                                    Unit
                                }
                        }
                        .map { UiState.StationRealtime(station, realTimeData, trafficInfos) }
                        .onErrorReturn { UiState.StationRealtime(station, emptyMap(), trafficInfos) }
                }
            // If the station lookup or a later step fails, the state carries an empty map.
            // Loading(false) follows once details completes.
            Observable.concat<UiState>(
                Observable.just(UiState.Loading(true)),
                details,
                Observable.just(UiState.Loading(false))
            )
        }

    /**
     * Casts the service list to MutableList so the around-stop entry can be inserted at index 0,
     * and the result replaces poiCache. Only labels with no entry yet get a default state, so
     * states set by toggling survive a reload.
     */
    fun loadPoiCategories(): Observable<UiState.PoiCategories> =
        poiDynamicRepository.getPoiCategories()
            .map { categories ->
                addAroundStopCategory(categories as MutableList<PoiCategory>)
                Logger.i("POI dynamic")
                poiCache.clear()
                poiCache.addAll(categories)
                for (category in categories) {
                    if (!selectedFilters.containsKey(category.label)) {
                        selectedFilters[category.label] =
                            if (aroundLabelStops.contains(category.label)) {
                                Logger.i("MapTranslator ${category.label} FilterState.SELECTED")
                                CategoryState.SELECTED
                            } else {
                                Logger.i("MapTranslator ${category.label} FilterState.UNSELECTED")
                                CategoryState.UNSELECTED
                            }
                    }
                }
                UiState.PoiCategories(categories)
            }
            .onErrorReturn { error ->
                Logger.i("no POI dynamic")
                Logger.e(error)
                // On failure the error is logged and reported to Crashlytics. poiCache becomes
                // just the around-stop category, so the screen still gets one filter and the
                // stream emits a value instead of an error.
                FirebaseCrashlytics.getInstance().recordException(error)
                val categories = ArrayList<PoiCategory>()
                addAroundStopCategory(categories)
                poiCache.clear()
                poiCache.addAll(categories)
                UiState.PoiCategories(categories)
            }

    /**
     * Inserts at index 0, so the around-stop entry is always first. Calling this twice on the same
     * list inserts it twice.
     */
    fun addAroundStopCategory(categories: MutableList<PoiCategory>) {
        categories.add(0, PoiCategory("-1", "around_label_stop", null, true, "arret", null, null, ArrayList()))
    }

    /**
     * Each action type has its own branch, and all branches run at once, so a slow request's
     * states can interleave with later actions. An error escaping any branch is logged and mapped
     * here to one state: UnknownHostException gives NoNetwork, SocketTimeoutException gives
     * Timeout, and JsonSyntaxException gives ParsingError. After that state the merged stream
     * completes, so later actions produce nothing.
     */
    override fun Observable<MapAction>.transform(): Observable<UiState> {
        return Observable.mergeArray<UiState>(
            ofType(MapAction.Pause::class.java).ticketStateFlow(),
            ofType(MapAction.ShowFilters::class.java).stationsRequestFlow(),
            ofType(MapAction.Refresh::class.java).initFlow(),
            ofType(MapAction.ShowCategories::class.java).map { selection ->
                UiState.SelectablePoiCategories(selection.poiCategories.map { toCategoryState(it) })
            },
            ofType(MapAction.SelectCategory::class.java).toggleFilterFlow(),
            ofType(MapAction.HighlightCategory::class.java).readyFilterFlow(),
            ofType(MapAction.SelectPoi::class.java).poiDetailsFlow(),
            ofType(MapAction.SelectStop::class.java).stationDetailsFlow(),
            ofType(MapAction.SetAddress::class.java).selectPoiFlow(),
            ofType(MapAction.Hide::class.java).goToItineraryFlow(),
            ofType(MapAction.ShowDestination::class.java).addToFavoritesFlow(),
            ofType(MapAction.Animate::class.java).locateCurrentPositionFlow(),
            ofType(MapAction.LocationRequested::class.java).itineraryInitFlow(),
            ofType(MapAction.RouteRequest::class.java).itinerarySearchFlow(),
            ofType(MapAction.TimeSelection::class.java).suggestionsFlow(),
            ofType(MapAction.ShowMessage::class.java).map { UiState.Error(it.message) },
            ofType(MapAction.ShowCategory::class.java).poiCategorySelectedFlow(),
            ofType(MapAction.Refresh::class.java).lineSectionsFlow(),
            ofType(MapAction.ShowAddress::class.java).map { UiState.Address(it.address) },
            ofType(MapAction.Refresh::class.java).loadTermsFlow(),
            ofType(MapAction.Cancel::class.java).map {
                // Replays the fields stored by stationDetailsFlow. Any of them may be null if no
                // station was loaded or ClearStation ran.
                UiState.StationTraffic(selectedStation, realTimeData, trafficInfos)
            },
            ofType(MapAction.Back::class.java).map { UiState.Dismissed() },
            ofType(MapAction.Recenter::class.java).flatMap {
                // Clears only the station and its realtime data, leaving trafficInfos in place,
                // and emits nothing.
                selectedStation = null
                realTimeData = null
                Observable.empty<UiState>()
            },
            ofType(MapAction.ShowActivity::class.java).findNearestStation(),
            ofType(MapAction.ActivityHolder::class.java).locateToItinerary()
        ).onErrorReturn {
            Logger.e(it)
            when (it) {
                is UnknownHostException, is NoRouteToHostException, is ConnectException -> UiState.Idle()
                is SocketTimeoutException, is SocketException -> UiState.Empty()
                is JsonSyntaxException -> UiState.Refreshing()
                else -> UiState.Error(it.message)
            }
        }
    }

    /**
     * Builds an address for the device position with an empty first field, a name from a string
     * resource and type ADDRESS_TYPE_MY_POSITION. Every location emitted yields another
     * AddressChosen.
     */
    fun Observable<MapAction.ActivityHolder>.locateToItinerary(): Observable<UiState> =
        flatMap { loadLocation ->
            locationRepo.getLocalObservable(loadLocation.activity!!)
                .map { location ->
                    val name = loadLocation.activity!!.getString(R.string.itineraires_3_label_myposition)
                    UiState.AddressChosen(
                        GenericAddress("", name, location.latitude, location.longitude, ADDRESS_TYPE_MY_POSITION)
                    )
                }
        }

    companion object {
        /**
         * Type value given to the position address that locateToItinerary builds.
         */
        private val ADDRESS_TYPE_MY_POSITION = "here_address"
    }
}
