/*
 * Connects a translator to this component: actions sent through addAction go to
 * translator.dispatch, and each model from translator.getUiModel goes to render. Both
 * subscriptions are made in onCreate and kept in disposables until onDestroy.
 */
package app.ui.base2

import android.os.Bundle
import androidx.annotation.CallSuper
import io.reactivex.rxkotlin.addTo
import fr.torrolix.grandlac.ui.base.BaseTranslator

/**
 * Classe de base pour les fragments qui initialisent un traducteur,
 * lui transmettent les actions de l'interface utilisateur
 * et affichent les modèles d'interface qu'il émet.
 */
abstract class BaseTranslatedFragment<VB : androidx.viewbinding.ViewBinding, A, R, T : BaseTranslator<A, R>> :
    BindingActivity<VB>() {

    /** Le traducteur de ce fragment */
    lateinit var translator: T

    /** Le relai d'action contenant les actions émises par l'ihm */
    private val actions: io.reactivex.subjects.Subject<A> = io.reactivex.subjects.PublishSubject.create()

    /** Les abonnements libérés à la destruction du fragment */
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Ajoute une action de l'ihm
     * @param uiAction action utilisateur sur l'ihm
     */
    fun addAction(uiAction: A) {
        // actions is created with the instance, so this can be called before onCreate has
        // subscribed the translator.
        actions.onNext(uiAction!!)
    }

    /**
     * Lance la création de la vue, définit le traducteur et applique le rendu de l'ui.
     * @param savedInstanceState état de l'écran en mémoire
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createTranslator is called once per onCreate, after super, and must return the
        // translator used by both subscriptions.
        translator = createTranslator()
        // Transmet les actions de l'ihm au traducteur
        translator.dispatch(actions).addTo(disposables)

        // Affiche chaque modèle d'interface sur le thread principal
            translator.getUiModel()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { render(it) }
                .addTo(disposables)
    }

    /**
     * Crée le traducteur du fragment.
     * @return traducteur
     */
    protected abstract fun createTranslator(): T

    /**
     * Affiche un modèle d'interface émis par le traducteur.
     * @param ui modèle d'interface
     */
    protected abstract fun render(ui: R)

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // disposables.awf() is called once super.onDestroy has run.
        disposables.clear()
    }
}
