/*
 * Base of the wallet screens: a plain fragment whose views are looked up by id, driven by a
 * translator. dispatch hands actions to the translator; its states come back to render on the
 * main thread while the view exists.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import fr.torrolix.grandlac.ui.base.BaseTranslator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

abstract class AccountFragments<A, S, T : BaseTranslator<A, S>> : Fragment() {

    protected lateinit var viewModel: T

    private val actions: Subject<A> = PublishSubject.create()
    private val subscriptions = CompositeDisposable()

    abstract fun createViewModel(): T

    abstract fun render(state: S)

    /** Drops whatever the screen keeps of its destroyed view. */
    open fun clearViewCache() {}

    fun dispatch(action: A) {
        actions.onNext(action!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        viewModel.dispatch(actions).addTo(subscriptions)
        viewModel.getUiModel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { render(it) }
            .addTo(subscriptions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
        clearViewCache()
    }
}
