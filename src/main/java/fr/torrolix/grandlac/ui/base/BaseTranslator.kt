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
import sj.awc_2
import sj.awe_2
import ti.e_2

/**
 * A view model transforming actions into results
 */
abstract class BaseTranslator<R, U> : ViewModel(), AppComponent.Injectable {

    internal val actions: awe_2<R> = awc_2.F0()
    internal open val results: e_2<U>

    init {
        results = actions.G { action ->
            e_2.T(action)
                .i0 { it.transform() }
        }
            .j0()
            .u()
    }

    open fun dispatch(action: e_2<R>): xi.awc_2 = action.o0 { action ->
        actions.awc(action)
    }

    abstract fun e_2<R>.transform(): e_2<U>

    companion object Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel = super.create(modelClass)

            if (viewModel is AppComponent.Injectable) {
                (viewModel as AppComponent.Injectable).inject(repositoryComponent)
            }

            return viewModel
        }
    }
}
