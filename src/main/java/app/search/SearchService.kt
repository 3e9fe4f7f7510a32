/*
 * Declares a place search whose viewport, app id and app code default from configuration and
 * resources, leaving only the query for callers to give.
 */
package app.search

import app.util.AppConfiguration
import fr.torrolix.catp.ScoopApplication
import fr.catp.torrolix.vitalis.R
import geocode.HEREPlace as HerePlace
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    /**
     * viewport is built once when the companion initialises, so later AppConfiguration changes
     * never reach it.
     */
    companion object {
        // Map viewport bounds as four comma-separated values
        val viewport: String = "${AppConfiguration.viewportWest},${AppConfiguration.viewportSouth},${AppConfiguration.viewportEast},${AppConfiguration.viewportNorth}"
    }

    @GET("discover/search")
    fun search(
        @Query("X-Map-Viewport") viewport: String = SearchService.viewport,
        @Query("app_id") appId: String = ScoopApplication.context.getString(R.string.here_app_id),
        @Query("app_code") appCode: String = ScoopApplication.context.getString(R.string.here_app_token),
        @Query("q") query: String
    ): Observable<HerePlace>
}
