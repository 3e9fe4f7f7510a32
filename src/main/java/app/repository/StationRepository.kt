/*
 * Serves station lists and single stations, keeping the full list in memory and copying it into
 * the local database. getAllStations2 uses the in-memory list while stationsSavedInMemory is set;
 * otherwise it runs a network fetch whose result is written to the database and then cached. In
 * both cases the query filter runs last. When the fetch fails, the list read from the database is
 * emitted instead. Lookups by name and by location go straight to the service, lookup by stop id
 * filters the full list, and refresh drops the cache so the next call fetches again.
 */
package app.repository

import api.client.ApiClient
import entity.Item
import app.model2.StationService
import app.realtime.Response
import app.region.Department
import app.util.LocalStorage
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.NearestResponse
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.StationInfoResponse
import fr.torrolix.catp.repo.model.StationsIndexResponse
import java.text.Normalizer
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object StationRepository : StationService {
    /**
     * Set only by cacheStations and cleared by refresh. While it is true, getAllStations2 serves
     * cachedStations without a request.
     */
    private val stationsSavedInMemory = AtomicBoolean(false)

    /**
     * Written by both cacheStations and cacheStationsFromDb, but only cacheStations sets the flag,
     * so a database read alone does not stop the next network fetch.
     */
    private var cachedStations: List<Station>? = null

    fun cacheStations(list: List<Station>): List<Station> {
        cachedStations = list

        stationsSavedInMemory.set(true)

        return cachedStations ?: listOf()
    }

    // Keeps the stations whose name contains every space-separated part of the query
    fun filterStationsByName(name: String?, source: List<Station>): List<Station> {
        var newList: List<Station> = source

        // A null or empty query returns source unchanged.
        if (!name.isNullOrEmpty()) {
            val searchParts = name.split(" ")

            val ksList = ArrayList<Station>()
            for (k in newList) {
                var inc = true
                for (i in searchParts.indices) {
                    // Both sides are accent-stripped and uppercased, so the query "nimes gare"
                    // keeps "Gare de Nîmes", because "GARE DE NIMES" contains both "NIMES" and
                    // "GARE". The order of the parts does not matter, and an empty part from
                    // doubled spaces matches every name.
                    inc = k.name.stripDiacritics().uppercase(Locale.getDefault())
                            .contains(searchParts[i].stripDiacritics().uppercase(Locale.getDefault()))

                    if (!inc) break
                }
                if (inc) ksList.add(k)
            }
            newList = ksList
        }

        return newList
    }

    override fun refresh() {
        stationsSavedInMemory.set(false)
        cachedStations = null
    }

    override fun getStationByStopId(stopId: String): Observable<Station> {
        // The null query leaves the list unfiltered. Stop ids must match exactly, and when none
        // does, firstStation throws IndexOutOfBoundsException.
        return getAllStations(null).map { s ->
            filterStationsById(
                stopId, s
            )
        }.map { s -> firstStation(s) }
    }

    override fun getStationByName(stationName: String): Observable<Station> {
        return ApiClient.getServiceForUrl(
                LocalStorage.baseUrl
        )
                .getStationInfo(stationName)
                .map { unwrapStationInfo(it) }
    }

    override fun getStationByLocation(latitude: Double, longitude: Double): Observable<Station> {
        return ApiClient.getServiceForUrl(
                LocalStorage.baseUrl
        )
                .getNearestStations(
                        latitude, longitude
                )
                .subscribeOn(Schedulers.io())
                .filter { hasNearestStation(it) }
                .map { unwrapNearestStation(it) }
    }

    override fun getAllStations(query: String?): Observable<List<Station>> =
            if (stationsSavedInMemory.get()) {
                Observable
                        .just(cachedStations ?: listOf())
                        .subscribeOn(Schedulers.io())
            } else {
                fetchAllStations()
                        .map { cacheStations(it) }
            }
                    .map { filterStationsByName(query, it) }

    private fun unwrapStationInfo(response: Response<*>): Station {
        // Casts the payload; any other payload type throws ClassCastException.
        return (response.response as StationInfoResponse).station
    }

    // Falls back to the stations stored in the database when the request fails
    fun fetchAllStations(): Observable<List<Station>> {
        // Start time for the duration reported in extractStations.
        val ob = Date()
        return ApiClient.getServiceForUrl(
                LocalStorage.baseUrl
        )
                .getAllStations()
                .subscribeOn(Schedulers.io())
                .doOnNext { response -> saveStationsFromIndex(response) }
                .map { response -> extractStations(ob, response) }
                .onErrorReturn { getAllStations3() }
    }

    private fun extractStations(ob: Date, response: StationsIndexResponse): List<Station> {
        // Milliseconds since fetchAllStations built the chain, for example 1250 for a request of
        // 1.25 seconds.
        val `in` = Date().time - ob.time
        Timber.d("stations get in " + `in`)

        val ks = response.stationsResponse?.stations
        // A response without a station list yields an empty list.
        return ks ?: ArrayList()
    }

    private fun saveStationsFromIndex(response: StationsIndexResponse) {
        saveStationsToDb(response.stationsResponse?.stations)
    }

    fun saveStationsToDb(stations: List<Station>?) {
        // A missing list leaves the stored stations as they are. Otherwise the table is emptied
        // first so that it holds only the latest list.
        if (stations == null) return
        ScoopApplication.context.database.stationDao().clear()
        for (k in stations) {
            ScoopApplication.context.database.stationDao().accept(
                    Item(
                        k.stopId,
                        k.stopDepartmentCode ?: Department.UNKNOWN.code,
                        k.name,
                        k.latitude,
                        k.longitude
                        )
                    )
        }
    }

    fun loadStationsFromDb(): Observable<List<Station>> =
            ScoopApplication.context.database.stationDao().getAll()
                    .subscribeOn(Schedulers.io())
                    .map { cacheStationsFromDb(it) }
                    .toObservable()

    /**
     * Loading through loadStationsFromDb also fills cachedStations via cacheStationsFromDb.
     */
    fun getAllStations3(): List<Station> = loadStationsFromDb().blockingFirst()

    private fun cacheStationsFromDb(stationsDB: List<Item>): List<Station> {
        val stations = convertToStations(stationsDB)
        cachedStations = stations

        return stations
    }

    fun convertToStations(stationsDB: List<Item>): List<Station> {
        val list = ArrayList<Station>()
        for (k in stationsDB) {
            // Only the stop id, name and coordinates are copied; the stored department is not
            // carried back into Station.
            list.add(Station(k.stopId, k.name, k.latitude, k.longitude))
        }
        return list
    }

    private fun hasNearestStation(response: Response<*>) =
            (response.response as NearestResponse).nearest != null

    /**
     * hasNearestStation checks the same field upstream; a null nearest here throws
     * RuntimeException.
     */
    private fun unwrapNearestStation(response: Response<*>) =
            (response.response as NearestResponse).nearest
                    ?: throw RuntimeException("No Station Found")

    private fun filterStationsById(stopId: String, stations: List<Station>): List<Station> {
        val l = ArrayList<Station>()
        for (s in stations) {
            if (s.stopId.equals(stopId)) {
                l.add(s)
            }
        }
        return l
    }

    private fun firstStation(s: List<Station>) = s[0]

    /**
     * Matches runs of Unicode combining marks, which NFD splits off from accented letters.
     */
    val diacriticsRegex = Regex("\\p{InCombiningDiacriticalMarks}+")

    // Removes accents by decomposing the text and dropping the combining marks
    fun CharSequence.stripDiacritics(): String {
        // For example, "é" decomposes to "e" plus U+0301, and the regex then removes the mark,
        // leaving "e".
        val nfdNormalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
        return diacriticsRegex.replace(nfdNormalizedString, "")
    }
}
