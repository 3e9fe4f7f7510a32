/*
 * Base fragment that turns UI actions into rendered UI models through a translator. sendUiAction
 * pushes actions into a relay that the translator dispatches from once the view exists. The
 * translator's model stream is delivered to onUiModel, and both subscriptions sit in disposables
 * until onDestroyView clears them.
 */
package app.ui.base2

import android.os.Bundle
import android.view.View
import fr.torrolix.grandlac.ui.base.BaseTranslator
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

abstract class BaseTranslatorFragment<VB : androidx.viewbinding.ViewBinding, A, R, T : BaseTranslator<A, R>> : BindingFragment<VB>() {

    private val actionRelay: PublishSubject<A> = PublishSubject.create()
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Set in onViewCreated; reading it sooner throws because it is lateinit.
     */
    lateinit var translator: T

    abstract fun createTranslator(): T

    abstract fun onUiModel(ui: R)

    fun sendUiAction(uiAction: A) {
        actionRelay.onNext(uiAction!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposables
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translator = createTranslator()
        // create the UiModels (output) from UiActions (inputs)
        translator.dispatch(actionRelay).addTo(disposables)

        translator.getUiModel()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::onUiModel)
            .addTo(disposables)
    }
}
