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
import sj.awc_2
import sj.awe_2
import ti.e_2

abstract class BaseTranslator<R, U> : ViewModel(), ScreenInjector.ScreenInjectorConsumer {

    private val actions: awe_2<R> = awc_2.F0()

    /**
     * transform is called only inside these per-action lambdas, never directly by the constructor,
     * so subclass fields filled by inject are not read while states is built.
     */
    open val states: e_2<U> = actions
        .G { action -> e_2.T(action).i0 { transform(it) } }
        .j0()
        .u()

    /**
     * Transforms actions into UI results.
     */
    abstract fun transform(actions: e_2<R>): e_2<U>

    open fun bind(action: e_2<R>): xi.awc_2 =
        action.o0(actions::awc)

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
