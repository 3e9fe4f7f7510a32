/*
 * Fetches real-time departures for a stop and turns the server payload into a list of
 * RealtimeData, emitted through an Observable. A configuration flag picks the endpoint: the GTFS
 * real-time call when true, the SIRI call when false, and no request at all when it is null. Both
 * branches read the same error and empty flags from the payload and map each non-null entry to
 * RealtimeData, logging values before and after mapping.
 */
package app.repository

import api.client.ApiClient as API
import app.model2.RealtimeService
import app.realtime.RealTimeResponse
import app.realtime.Response
import app.realtime.SiriResponse
import app.util.AppConfiguration
import app.util.LocalStorage
import app.util.logValue
import fr.torrolix.catp.repo.impl.RealTimeSearchException
import fr.torrolix.catp.repo.model.RealtimeData
import io.reactivex.Observable

object StopRealtimeRepository : RealtimeService {

    /**
     * Only delegates, passing the non-null arguments on to fetchRealtime.
     */
    override fun getRealtimeData(stopId: String, max: String): Observable<List<RealtimeData>> =
        fetchRealtime(stopId, max)

    fun fetchRealtime(stopId: String, max: String?): Observable<List<RealtimeData>> =
        when(AppConfiguration.isGtfsRealtimeEnabled) {
            // The payload is cast to RealTimeResponse, so any other subtype throws
            // ClassCastException and reaches the subscriber as onError. Entries are mapped only
            // when both flags are exactly false; realtimeError true throws
            // RealTimeSearchException; every other combination yields an empty list. For example,
            // realtimeError false with realtimeEmpty null gives an empty list.
            true ->
                API.getServiceForUrl(LocalStorage.baseUrl).getRealtime(stopId, max)
                    .map { data: Response<*> ->
                        (data.response as RealTimeResponse).realtime.orEmpty().logValue()
                            .let { it ->
                            when {
                                (data.response as RealTimeResponse).realtimeError == false
                                        && (data.response as RealTimeResponse).realtimeEmpty == false ->
                                    (data.response as RealTimeResponse).realtime?.filterNotNull()?.map {
                                        // filterNotNull has already removed null entries, so each
                                        // RealtimeData is built from a non-null item.
                                        RealtimeData(it)
                                    }.orEmpty()
                                (data.response as RealTimeResponse).realtimeError == true -> throw RealTimeSearchException((data.response as RealTimeResponse).realtimeError, ((data.response as RealTimeResponse).realtimeEmpty))
                                else -> emptyList()
                            }
                        }
                    }.doOnNext {
                        it.logValue()
                    }

            // Mirrors the GTFS branch, with the same flag rules applied to a SiriResponse cast.
            false ->
                API.getServiceForUrl(LocalStorage.baseUrl).getSIRI(stopId, max)
                    .map { data: Response<*> ->
                        (data.response as SiriResponse).realtime
                            .orEmpty()
                            .logValue()
                            .let { it ->
                            when {
                                (data.response as SiriResponse).realtimeError == false
                                        && (data.response as SiriResponse).realtimeEmpty == false ->
                                    (data.response as SiriResponse).realtime?.filterNotNull()?.map {
                                        RealtimeData(it)
                                    }.orEmpty()
                                (data.response as SiriResponse).realtimeError == true -> throw RealTimeSearchException((data.response as SiriResponse).realtimeError, ((data.response as SiriResponse).realtimeEmpty))
                                else -> emptyList()
                            }
                        }
                    }.doOnNext {
                        it.logValue()
                    }
            // Completes without emitting, so subscribers receive no list, not even an empty one.
            null -> Observable.empty()
        }
}
