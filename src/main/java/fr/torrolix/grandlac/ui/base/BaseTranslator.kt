/*
 * Base view model that turns a stream of actions of type R into results of type U. Callers feed
 * actions through dispatch, which forwards each one into actions. init builds results once from
 * actions, running each action through the subclass's transform. The Factory companion creates
 * view models and injects repositoryComponent into those that implement Injectable.
 */
package fr.torrolix.grandlac.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repositoryComponent
import app.di.AppComponent
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observable

/**
 * A view model transforming actions into results
 */
abstract class BaseTranslator<R, U> : ViewModel(), AppComponent.Injectable {

    internal val actions: Subject<R> = PublishSubject.create()
    internal val results: Observable<U>

    init {
        results = actions.flatMap { action ->
            Observable.just(action)
                .publish { it.transform() }
        }
            .share()
            .distinctUntilChanged()
    }

    open fun dispatch(action: Observable<R>): io.reactivex.disposables.Disposable = action.subscribe { action ->
        actions.onNext(action!!)
    }

    abstract fun Observable<R>.transform(): Observable<U>

    fun getUiModel(): Observable<U> = results

    companion object {
        val FACTORY = object : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel = super.create(modelClass)

            if (viewModel is AppComponent.Injectable) {
                (viewModel as AppComponent.Injectable).inject(repositoryComponent)
            }

            return viewModel
        }
        }
    }
}
