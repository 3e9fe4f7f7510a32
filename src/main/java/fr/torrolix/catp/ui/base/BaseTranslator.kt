/*
 * Base ViewModel that turns actions of type R into UI states of type U: bind feeds a stream into
 * the shared actions source, and states passes each action through the subclass's transform. The
 * companion factory builds translators and injects ScreenInjector.Injectable instances before
 * returning them.
 */
package fr.torrolix.catp.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.ScreenInjector
import app.di2.screenInjector
import fr.torrolix.catp.ScoopApplication
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observable

abstract class BaseTranslator<R : Any, U : Any> : ViewModel(), ScreenInjector.Injectable {

    private val actions: Subject<R> = PublishSubject.create()

    /**
     * transform is called only inside these per-action lambdas, never directly by the constructor,
     * so subclass fields filled by inject are not read while states is built.
     */
    open val states: Observable<U> = actions
        .flatMap { action -> Observable.just(action).publish { it.transform() } }
        .share()
        .distinctUntilChanged()

    /**
     * Transforms actions into UI results.
     */
    abstract fun Observable<R>.transform(): Observable<U>

    open fun bind(action: Observable<R>): io.reactivex.disposables.Disposable =
        action.subscribe(actions::onNext)

    companion object : ViewModelProvider.NewInstanceFactory() {
        val factory: ViewModelProvider.Factory get() = this


        // NewInstanceFactory uses the no-argument constructor, and injection runs before the
        // caller receives the object.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            super.create(modelClass).apply {
                if (this is ScreenInjector.Injectable) {
                    this.inject(ScoopApplication.instance().screenInjector())
                }
            }
    }
}
