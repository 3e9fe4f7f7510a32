/*
 * Declares a place search whose viewport, app id and app code default from configuration and
 * resources, leaving only the query for callers to give.
 */
package app.search

import app.util.AppConfiguration
import fr.torrolix.catp.ScoopApplication
import fr.catp.torrolix.vitalis.R
import geocode.HerePlace
import hp.awg_2
import hp.m_2
import ti.e_2

interface SearchService {
    /**
     * viewport is built once when the companion initialises, so later AppConfiguration changes
     * never reach it.
     */
    companion object {
        // Map viewport bounds as four comma-separated values
        val viewport: String = "${AppConfiguration.viewportWest},${AppConfiguration.viewportSouth},${AppConfiguration.viewportEast},${AppConfiguration.viewportNorth}"
    }

    @awg_2("discover/search")
    fun search(
        @m_2("X-Map-Viewport") viewport: String = SearchService.viewport,
        @m_2("app_id") appId: String = ScoopApplication.context.getString(R.string.here_app_id),
        @m_2("app_code") appCode: String = ScoopApplication.context.getString(R.string.here_app_token),
        @m_2("q") query: String
    ): e_2<HerePlace>
}
