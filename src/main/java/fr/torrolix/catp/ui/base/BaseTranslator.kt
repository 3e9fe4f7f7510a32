/*
 * Base ViewModel that turns actions of type R into UI states of type U: bind feeds a stream into
 * the shared actions source, and states passes each action through the subclass's transform. The
 * companion factory builds translators and injects ScreenInjectorConsumer instances before
 * returning them.
 */
package fr.torrolix.catp.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.ScreenInjector
import fr.torrolix.catp.ScoopApplication
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observable

abstract class BaseTranslator<R, U> : ViewModel(), ScreenInjector.ScreenInjectorConsumer {

    private val actions: Subject<R> = PublishSubject.create()

    /**
     * transform is called only inside these per-action lambdas, never directly by the constructor,
     * so subclass fields filled by inject are not read while states is built.
     */
    open val states: Observable<U> = actions
        .G { action -> Observable.just(action).publish { transform(it) } }
        .j0()
        .u()

    /**
     * Transforms actions into UI results.
     */
    abstract fun transform(actions: Observable<R>): Observable<U>

    open fun bind(action: Observable<R>): io.reactivex.disposables.Disposable =
        action.subscribe(actions::awc)

    companion object : ViewModelProvider.NewInstanceFactory() {

        // NewInstanceFactory uses the no-argument constructor, and injection runs before the
        // caller receives the object.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            super.create(modelClass).apply {
                if (this is ScreenInjector.ScreenInjectorConsumer) {
                    this.inject(ScoopApplication.instance().screenInjector())
                }
            }
    }
}
