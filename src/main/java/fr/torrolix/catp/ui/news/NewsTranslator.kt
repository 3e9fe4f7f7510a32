/*
 * Turns news actions into UI states, fetching either the list or a single item through the
 * injected ActualityService. transform builds one branch per action class, each ending in a mapper
 * from the companion, and joins them. Failures are then mapped by toErrorState into states that
 * NewsActivity renders. bind must run before any load, because newsRepository is a lateinit field
 * filled by injection.
 */
package fr.torrolix.catp.ui.news

import app.di2.ScreenInjector
import fr.torrolix.catp.repo.model.Actuality
import fr.torrolix.catp.ui.base.BaseTranslator
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import app.news.ActualityAction
import app.news.NewsUiState
import app.model2.ActualityService
import io.reactivex.Observable

class NewsTranslator : BaseTranslator<ActualityAction, NewsUiState>() {

    /**
     * Reading this before bind has injected it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var newsRepository: ActualityService

    override fun inject(component: ScreenInjector) {
        component.injectNews(this)
    }

    /**
     * ActualityLoaded needs no fetch, because the actuality it carries becomes Content directly;
     * Load and LoadActuality both go to the repository.
     */
    override fun Observable<ActualityAction>.transform(): Observable<NewsUiState> {
        return Observable.mergeArray(
            ofType(ActualityAction.Load::class.java)
                .showAllNewsFlow(),

            ofType(ActualityAction.ActualityLoaded::class.java)
                .map(::toDetailsSuccessState),

            ofType(ActualityAction.LoadActuality::class.java)
                .showDetailsFlow(),
        ).onErrorReturn(::toErrorState)
    }

    private fun Observable<ActualityAction.Load>.showAllNewsFlow(): Observable<NewsUiState> {
        return flatMap { loadAllNewsObservable() }
    }

    private fun loadAllNewsObservable(): Observable<NewsUiState.Success> {
        return newsRepository.getActualities()
            .map(::toAllNewsState)
    }

    private fun Observable<ActualityAction.LoadActuality>.showDetailsFlow(): Observable<NewsUiState> {
        // Uses the id carried by each LoadActuality action to fetch that one item.
        return flatMap { action -> loadNewsDetails(action.actualityId.orEmpty()) }
    }

    private fun loadNewsDetails(actuality: String) = newsRepository
        .getActuality(actuality)
        .map(::toDetailsState)

    companion object {

        private fun toAllNewsState(allNews: List<Actuality>) = NewsUiState.Success(allNews)

        private fun toDetailsState(actuality: Actuality) = NewsUiState.Detail(actuality)

        private fun toDetailsSuccessState(action: ActualityAction.ActualityLoaded) =
            NewsUiState.Content(action.actuality)

        // Branch order matters because ConnectException and NoRouteToHostException are subclasses
        // of SocketException; a refused connection throws ConnectException, matches the first
        // branch and yields Loading rather than Empty.
        private fun toErrorState(throwable: Throwable): NewsUiState = when (throwable) {
            is UnknownHostException, is NoRouteToHostException, is ConnectException -> {
                NewsUiState.Loading()
            }
            is SocketTimeoutException, is SocketException -> {
                NewsUiState.Empty()
            }
            else -> {
                // Any other throwable becomes Error carrying the exception message, which may be
                // null.
                NewsUiState.Error(throwable.message)
            }
        }
    }
}
