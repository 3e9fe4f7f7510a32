/*
 * Base dialog fragment that wires a view binding to a translator. onCreateView inflates the
 * binding through the subclass's bindingInflater. onViewCreated then creates the translator, binds
 * it to the shared actions stream and renders each state it emits. Subclasses push user input with
 * sendAction, and onDestroyView drops the binding and the subscriptions held in disposables.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.reactivex.rxkotlin.addTo
import fr.torrolix.catp.ui.base.BaseTranslator

abstract class BaseBindingDialogFragment<
        VB : ViewBinding,
        A : Any,
        R : Any,
        T : BaseTranslator<A, R>> : DialogFragment() {

    private val actions = io.reactivex.subjects.PublishSubject.create<A>()
    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    private var binding: VB? = null
    protected lateinit var translator: T
    val bindingObj: VB
        get() = binding as VB

    /**
     * Anything sent here reaches the translator bound in onViewCreated, because it shares the same
     * actions object.
     */
    protected fun sendAction(action: A) = actions.onNext(action!!)

    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
    protected abstract fun createTranslator(): T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = bindingInflater(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment stops holding the destroyed view hierarchy; bindingObj must not
        // be used after this point.
        binding = null
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new translator is made each time a view is created, and it is bound to the same
        // long-lived actions object.
        translator = createTranslator()
        translator.bind(actions)
        // render every UI model on the main thread until the view is destroyed
        val disposable = translator.states
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { render(it) }
        disposable.addTo(disposables)
    }

    protected abstract fun render(ui: R)
}
