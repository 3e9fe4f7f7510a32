/*
 * Fragment counterpart of the translated activity. The translator is created and bound in
 * onViewCreated, and its UI models go to render2. onDestroyView clears disposables, so each
 * new view gets a new translator and new subscriptions.
 */
package app.ui.base

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable

abstract class TranslatedFragment<VB : ViewBinding, A : Any, R : Any, T : BaseTranslator<A, R>> : BaseFragment<VB>() {

    lateinit var translator: T

    private val uiActions = PublishSubject.create<A>()
    val disposables = CompositeDisposable()

    abstract fun createTranslator(): T

    abstract fun render2(ui: R)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Recreated on every onViewCreated, so any translator state does not outlive the
        // fragment's view.
        translator = createTranslator()

        translator.bind(uiActions).addTo(disposables)
        translator
            .states
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { ui -> render2(ui) }
            .addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
    }

    fun postAction(uiAction: A) {
        uiActions.onNext(uiAction)
    }

    fun postActionDelayed(uiAction: A, delay: Long) {
        // Posted on the calling thread's looper, and not registered with disposables.
        Handler().postDelayed({
            uiActions.onNext(uiAction)
        }, delay)
    }

    /**
     * Does nothing when the fragment has no context. Unlike the activity version, repeated calls
     * can stack several dialogs.
     */
    fun showDialog(string: Int) {
        context?.let {
            val dialog: Dialog = AlertDialog.Builder(it)
                .setTitle(fr.catp.torrolix.vitalis.R.string.app_name)
                .setMessage(string)
                .setPositiveButton(fr.catp.torrolix.vitalis.R.string.common_button_ok) { d, _ ->
                    d.dismiss()
                }
                .create()

            dialog.show()
        }
    }
}
