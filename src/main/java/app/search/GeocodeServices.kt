/*
 * Lazily builds one geocoding client from the application's apiClient; suggest sends a query with
 * app credentials and map bounds filled in by default.
 */
package app.search

import app.util.AppConfiguration
import fr.torrolix.catp.ScoopApplication
import fr.catp.torrolix.vitalis.R
import geocode.HEREGeoCodeResponse as HereGeoCodeResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

object GeocodeServices {

    /**
     * Built on the first getService call, then reused for every later one.
     */
    private val serviceLazy = lazy {
        ScoopApplication.context.apiClient.create(GeocodeService::class.java)
    }

    fun getService() = serviceLazy.value

    interface GeocodeService {
        /**
         * Default arguments are evaluated per call, so credentials and bounds are re-read each
         * time.
         */
        @GET("geocode.json")
        fun suggest(
            @Query("searchtext") query: String,
            @Query("app_id") appId: String = ScoopApplication.context.getString(R.string.here_app_id),
            @Query("app_code") appCode: String = ScoopApplication.context.getString(R.string.here_app_token),
            // Map view bounds as four comma-separated values
            @Query("mapview") mapview: String = "${AppConfiguration.viewportWest},${AppConfiguration.viewportSouth},${AppConfiguration.viewportEast},${AppConfiguration.viewportNorth}"
        ): Observable<HereGeoCodeResponse>
    }
}
