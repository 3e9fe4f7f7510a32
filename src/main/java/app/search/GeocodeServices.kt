/*
 * Lazily builds one geocoding client from the application's apiClient; suggest sends a query with
 * app credentials and map bounds filled in by default.
 */
package app.search

import app.util.AppConfiguration
import fr.torrolix.catp.ScoopApplication
import fr.catp.torrolix.vitalis.R
import geocode.HereGeoCodeResponse
import hp.awg_2
import hp.m_2
import ti.e_2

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
        @awg_2("geocode.json")
        fun suggest(
            @m_2("searchtext") query: String,
            @m_2("app_id") appId: String = ScoopApplication.context.getString(R.string.here_app_id),
            @m_2("app_code") appCode: String = ScoopApplication.context.getString(R.string.here_app_token),
            // Map view bounds as four comma-separated values
            @m_2("mapview") mapview: String = "${AppConfiguration.viewportWest},${AppConfiguration.viewportSouth},${AppConfiguration.viewportEast},${AppConfiguration.viewportNorth}"
        ): e_2<HereGeoCodeResponse>
    }
}
