/*
 * Supplies address suggestions in three ways: a geocode service whose response is flattened into
 * GenericAddress values, the HERE SDK auto-suggest request wrapped in a Maybe, and the
 * application's search service. The auto-suggest path turns offline state, SDK errors and thrown
 * exceptions into an empty completion rather than an error. It also keeps only places within
 * searchRadius() metres of the configured city coordinate. Geocode results are kept only when
 * their coordinates pass the AppConfiguration bounds checks.
 */
package app.repository

import android.location.Location
import app.search.GeocodeServices
import geocode.HEREGeoCodeResponse as HereGeoCodeResponse
import geocode.HEREPlace as HerePlace
import geocode.HEREPlaceItem as HerePlaceItem
import app.model2.SuggestionService
import app.util.AppConfiguration
import logging.Logger
import com.here.android.mpa.search.AutoSuggestPlace
import com.here.android.mpa.search.ErrorCode
import com.here.android.mpa.search.TextAutoSuggestionRequest
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.GenericAddress
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import java.util.Date
import java.util.EnumSet

internal object HereAddressRepository : SuggestionService {

    private fun emitAutoSuggestions(
        query: String,
        emitter: MaybeEmitter<List<AutoSuggestPlace>>
    ) {
        // Any exception while building or starting the request completes the Maybe empty, so
        // subscribers never receive an error from this path.
        try {
            // When offline, no request is made and the Maybe completes without a value.
            if (!ScoopApplication.isNetworkAvailable) {
                emitter.onComplete()
                return
            }

            // Asks for at most 30 suggestions around the city coordinate, limited to addresses and
            // places.
            val request = TextAutoSuggestionRequest(query)
                .setCollectionSize(30)
                .setSearchCenter(currentCenter())
                .setFilters(
                    EnumSet.of(
                        TextAutoSuggestionRequest.AutoSuggestFilterType.ADDRESS,
                        TextAutoSuggestionRequest.AutoSuggestFilterType.PLACE
                    )
                )
            // The SDK answers asynchronously, so the emitter is finished from this callback and
            // not before execute returns.
            request.execute { list, code1 -> onAutoSuggestResult(emitter, list, code1) }
            // Disposing the subscription cancels the request that is still running.
            emitter.setCancellable { cancelRequest(request) }
        } catch (_: Exception) {
            emitter.onComplete()
        }
    }

    private fun onAutoSuggestResult(
        emitter: MaybeEmitter<List<AutoSuggestPlace>>,
        list: MutableList<*>?,
        code: ErrorCode
    ) {
        // Any SDK error code ends the Maybe with no value instead of an error.
        if (code != ErrorCode.NONE) {
            emitter.onComplete()
            return
        }

        // A null result list still succeeds, with an empty list, unlike the error case above.
        val list1: List<*> = list ?: emptyList<Any>()
        // Drops administrative regions and places outside the search radius
        emitter.onSuccess(
            list1
                .filterIsInstance<AutoSuggestPlace>()
                .filter {
                    // Distance is in metres from the city coordinate. A place 25 km away passes
                    // when the backend is configured (limit 400 000) and is dropped otherwise
                    // (limit 20 000).
                    it.category != "administrative-region" &&
                            distanceFromCurrent(it.position.latitude, it.position.longitude) < searchRadius()
                }
        )
    }

    private fun cancelRequest(request: TextAutoSuggestionRequest) {
        request.cancel()
    }

    private fun HerePlace.extractItems(): List<HerePlaceItem> = results.items

    /**
     * Logs the milliseconds elapsed since requestDate before parsing.
     */
    private fun parseHereAddresses(requestDate: Date, it: HereGeoCodeResponse): List<GenericAddress> {
        ((Date().time - requestDate.time)).toLong().apply {
            Logger.log("here suggestions $this");
        }

        return mutableListOf<GenericAddress>().apply {
            it.response
                ?.view
                ?.forEach {
                    // Null views are skipped; null results inside a view fall out through the null
                    // checks below.
                    if (it == null) {
                        return@forEach
                    }
                    it.result?.forEach {
                        val id = it?.location?.locationId
                        val latitude = it?.location?.displayPosition?.latitude
                        val longitude = it?.location?.displayPosition?.longitude
                        val label = it?.location?.address?.label;

                        // Entries missing an id, either coordinate or a label are dropped.
                        if (id != null && latitude != null && longitude != null && label != null) {
                            if (            latitude < AppConfiguration.cityLatitudeMax &&
                                            latitude > AppConfiguration.cityLatitudeMin &&
                                        longitude < AppConfiguration.cityLongitudeMax &&
                                            longitude > AppConfiguration.cityLongitudeMin
                            ) {
                                // Every address from this path is tagged "here_address".
                                add(
                                    GenericAddress(
                                        stopId = id,
                                        name = label,
                                        latitude = latitude,
                                        longitude = longitude,
                                        type = "here_address"
                                    )
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * requestDate is taken when this method is called, not on subscription, so the logged delay
     * includes any wait before subscribing.
     */
    override fun getSuggestions(
        query: String,
        beginHighlight: String?,
        endHighlight: String?
    ): Observable<List<GenericAddress>> = Date().let { requestDate ->
        GeocodeServices.getService().suggest(
            query
        )
            .map { parseHereAddresses(requestDate, it) }
    }

    /**
     * Emits at most one list and then completes; an empty completion gives an Observable with no
     * items.
     */
    override fun getAutoSuggestPlaces(query: String): Observable<List<AutoSuggestPlace>> =
        Maybe.create<List<AutoSuggestPlace>> { emitAutoSuggestions(query, it) }
            .toObservable()


    override fun getSuggestedLocations(query: String): Observable<List<HerePlaceItem>> =
        ScoopApplication.context.searchService.search(query = query)
            .map { it.extractItems() }

    /**
     * Builds two Location objects with an empty provider name only to call distanceTo, which
     * returns metres as a Float.
     */
    private fun distanceFromCurrent(endLatitude: Double, endLongitude: Double) =
        Location("").apply {
            latitude = currentCenter().latitude
            longitude = currentCenter().longitude
        }.distanceTo(
            Location("").apply {
                latitude = endLatitude
                longitude = endLongitude
            }
        )

    private fun currentCenter() = AppConfiguration.cityCoordinate

    /**
     * Radius in metres used by the auto-suggest filter: 400 km with a configured backend, 20 km
     * otherwise.
     */
    private fun searchRadius() =
        if (AppConfiguration.isBackendConfigured())
            400_000f
        else
            20_000f
}
