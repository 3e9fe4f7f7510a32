/*
 * Loads line sections from the API on the io scheduler and converts them with toLineSections. It
 * logs subscription, errors and elapsed time along the way. getLineSections keeps the first
 * successful result in memory and serves it from then on without a network call.
 */
package app.repository

import api.client.ApiClient as API
import app.model2.LineSectionService
import app.util.LocalStorage
import logging.Logger.logError
import logging.Logger.logMessage
import fr.torrolix.catp.repo.model.LineSection
import fr.torrolix.catp.repo.model.toLineSections
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

internal object LineSectionRepository : LineSectionService {
    fun fetchLineSections(): Observable<List<LineSection>> {
        // Set at subscription and read in doFinally, so the logged time spans from subscription to
        // completion, error or disposal.
        var timeStart = 0L
        return API.getServiceForUrl(LocalStorage.baseUrl).getLineSections()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                timeStart = System.currentTimeMillis()
                logMessage("line sections subscription")
            }
            .doOnError {
                logError(it.message)
            }
            .map { it.toLineSections() }
            .doFinally {
                logMessage("line process took : ${System.currentTimeMillis() - timeStart}")
            }
            .doOnError {
                logError(it.message)
            }
    }

    /**
     * Becomes true only after a fetch succeeds, so a failed fetch leaves the next call to try the
     * network again. Concurrent first calls each fetch, and the last result written wins.
     */
    private val cacheLoaded = AtomicBoolean(false)
    private var cachedSections: List<LineSection>? = null

    override fun getLineSections(): Observable<List<LineSection>> =
        when {
            // An empty list that was cached is served as well, without refetching.
            cacheLoaded.get() ->
                Observable
                    .just(cachedSections.orEmpty())
                    .subscribeOn(Schedulers.io())
            else ->
                fetchLineSections().map {
                    cachedSections = it
                    // The list is assigned before the flag is raised.
                    cacheLoaded.set(true)
                    cachedSections.orEmpty()
                }
        }
}
