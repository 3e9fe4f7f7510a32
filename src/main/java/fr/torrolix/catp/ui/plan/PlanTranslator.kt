/*
 * Turns the plan screen's FileViewState actions into PlanState values for PlanActivity. Each
 * action subtype is split off with ofType, handled by its own method, and the results are merged
 * into one stream. Only the load path calls PlanService; the other two map an action straight to a
 * state.
 */
package fr.torrolix.catp.ui.plan

import app.di2.ScreenInjector
import fr.torrolix.catp.ui.base.BaseTranslator
import io.reactivex.Observable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import plan.FileViewState
import plan.PlanState
import app.model2.PlanService
import app.util.appendItem

class PlanTranslator : BaseTranslator<FileViewState, PlanState>() {

    /**
     * Set by inject through ScreenInjector, and it must be set before an EmptyState reaches
     * handlePlanLoad.
     */
    @Inject
    lateinit var plansRepository: PlanService

    override fun inject(component: ScreenInjector) {
        component.injectPlan(this)
    }

    override fun Observable<FileViewState>.transform(): Observable<PlanState> {
        return Observable.mergeArray(
            ofType(FileViewState.EmptyState::class.java).handlePlanLoad(),
            ofType(FileViewState.UnsupportedState::class.java).handleUnsupportedFile(),
            ofType(FileViewState.DownloadedState::class.java).handleOpenFile()
        ).onErrorReturn {
            it.printStackTrace()
            when (it) {
                is UnknownHostException -> PlanState.Initial()
                is SocketTimeoutException -> PlanState.Empty()
                else -> PlanState.Error(it.message)
            }
        }
    }

    private fun Observable<FileViewState.EmptyState>.handlePlanLoad(): Observable<PlanState> {
        // For each EmptyState the order is Loading(true), then Loading(false), PlanLinesLoaded and
        // PlansReseauLoaded from the fetched pair. Loading(false) is also handed to appendItem.
        // Because of flatMap, overlapping EmptyStates run their loads concurrently.
        return flatMap {
            plansRepository.getPlanLines()
                .flatMap { (lines, networks) ->
                    Observable.just(
                        PlanState.Loading(false),
                        PlanState.PlanLinesLoaded(lines),
                        PlanState.PlansReseauLoaded(networks)
                    )
                }
                ?.startWith(PlanState.Loading(true))
                ?.appendItem(PlanState.Loading(false))
        }
    }

    private fun Observable<FileViewState.UnsupportedState>.handleUnsupportedFile(): Observable<PlanState> {
        return flatMap {
            Observable.just(PlanState.UnsupportedFile())
        }
    }

    private fun Observable<FileViewState.DownloadedState>.handleOpenFile(): Observable<PlanState> {
        return flatMap {
            Observable.just(PlanState.FileDownloaded(it.file))
        }
    }

    companion object

}
