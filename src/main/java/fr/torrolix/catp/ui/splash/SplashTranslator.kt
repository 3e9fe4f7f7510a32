/*
 * Turns splash actions into states. Each ProgressState triggers a redirection lookup for its
 * screen ratio, a found redirection becomes SuccessState, and a failure is mapped to a state by
 * its error type. The activity sends ProgressState through addAction and receives these states in
 * render.
 */
package fr.torrolix.catp.ui.splash

import app.di2.ScreenInjector
import fr.torrolix.catp.repo.model.v2.Redirection
import fr.torrolix.catp.ui.base.BaseTranslator
import io.reactivex.Observable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import app.model2.ActualityService
import app.model2.RatioRedirectionService
import app.model2.StationService
import app.ui.splash.ProcessState
import app.ui.splash.ResultState

class SplashTranslator : BaseTranslator<ProcessState, ResultState>() {

    @Inject
    internal lateinit var profileRepository: StationService

    @Inject
    internal lateinit var newsRepository: RatioRedirectionService

    @Inject
    internal lateinit var settingsRepository: ActualityService

    /**
     * The lateinit fields are filled by this injection, so they must not be read before inject has
     * run.
     */
    override fun inject(component: ScreenInjector) = component.injectSplash(this)

    override fun Observable<ProcessState>.transform(): Observable<ResultState> {
        // Only ProgressState is handled. onErrorReturn turns a failure into one final state, after
        // which the stream completes.
        return Observable.mergeArray(
            ofType(ProcessState.ProgressState::class.java).handleInitAction()
        ).onErrorReturn { toErrorState(it) }
    }

    private fun Observable<ProcessState.ProgressState>.handleInitAction(): Observable<ResultState> {
        // flatMap starts one lookup per ProgressState, so repeated actions run concurrently and
        // their results may arrive in any order.
        return flatMap { action ->
            newsRepository.getRedirection(action.ratio)
                .map {
                    toLoadedAction(it)
                }
        }
    }

    private fun toLoadedAction(redirection: Redirection) = ResultState.SuccessState(redirection)

    private fun toErrorState(error: Throwable): ResultState {
        // UnknownHostException becomes EmptyState, so the activity goes home silently.
        // SocketTimeoutException becomes IdleState and other errors become ErrorState with the
        // message; both show the network error dialog.
        return when (error) {
            is UnknownHostException -> ResultState.EmptyState()
            is SocketTimeoutException -> ResultState.IdleState()
            else -> ResultState.ErrorState(error.message)
        }
    }
}
