/*
 * Base activity that connects a screen to a translator built by the subclass. Actions given to
 * addAction or postActionDelayed go into uiActions, which the translator is bound to, and every UI
 * model the translator emits is passed to render. Both subscriptions are registered with
 * disposables in onCreate, and onDestroy clears it. It also offers a one-at-a-time message
 * dialog, an error dialog with an optional callback, and keyboard hiding.
 */
package app.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.util.scheduleAction
import fr.torrolix.catp.ui.base.BaseTranslator
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable

abstract class TranslatedActivity<VB : ViewBinding, A : Any, R : Any, T : BaseTranslator<A, R>> :
    BaseActivity<VB>() {

    lateinit var translator: T

    private val uiActions = PublishSubject.create<A>()
    val disposables = CompositeDisposable()
    private val dialogs = mutableListOf<Dialog>()

    abstract fun createTranslator(): T

    abstract fun render(ui: R)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The translator must exist before bind and getUiModel are called, and a new one is made
        // on each onCreate.
        translator = createTranslator()

        translator.bind(uiActions).addTo(disposables)
        translator
            .states
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { ui -> render(ui) }
            .addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()
    }

    fun addAction(uiAction: A) {
        uiActions.onNext(uiAction)
    }

    /**
     * The no-argument Handler posts to the calling thread's looper, and this action is not
     * registered with disposables, unlike runDelayed, which hands disposables to scheduleAction.
     */
    fun postActionDelayed(uiAction: A, delay: Long) {
        Handler().postDelayed({
            uiActions.onNext(uiAction)
        }, delay)
    }

    fun runDelayed(delayMs: Long, action: () -> Unit) {
        scheduleAction(delayMs, disposables, action)
    }

    /**
     * At most one dialog is shown: the call does nothing while dialogs is non-empty, and the
     * dismiss listener clears the list so the next call can show again.
     */
    fun showMessageDialog(string: Int) {
        if (dialogs.isEmpty()) {

            val dialog: Dialog = AlertDialog.Builder(this)
                .setTitle(fr.catp.torrolix.vitalis.R.string.app_name)
                .setMessage(string)
                .setPositiveButton(fr.catp.torrolix.vitalis.R.string.common_button_ok) { d, _ ->
                    d.dismiss()
                }
                .setOnDismissListener { _ ->
                    dialogs.clear()
                }
                .create()

            dialogs.add(dialog)
            dialog.show()
        }
    }

    /**
     * A null message falls back to the common error string, and action runs after the dialog is
     * dismissed through the OK button.
     */
    fun showErrorDialog(message: String?, action: (() -> Unit)? = null) {
        AlertDialog.Builder(this)
            .setTitle(fr.catp.torrolix.vitalis.R.string.app_name)
            .setMessage(message ?: this.getString(fr.catp.torrolix.vitalis.R.string.common_alert_error))
            .setPositiveButton(fr.catp.torrolix.vitalis.R.string.common_button_ok) { d, _ ->
                d.dismiss()
                action?.invoke()
            }
            .create().show()
    }

    fun hideKeyboard2() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            // hideSoftInputFromWindow needs a window token; with no focused view, the token is
            // taken from a new, unattached View.
            hideSoftInputFromWindow((currentFocus ?: View(this@TranslatedActivity)).windowToken, 0)
        }
    }
}
