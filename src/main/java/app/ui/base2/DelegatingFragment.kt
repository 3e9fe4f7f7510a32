/*
 * Forwards UI and navigation requests from a fragment to its host when the host implements
 * ScreenView, and falls back to defaults when it does not. The host is captured in onAttach and
 * dropped in onDetach, so calls outside that window are silently ignored. Queries in that case
 * answer with fixed values: no users, connected, not attached. The class also tracks whether the
 * fragment is resumed, hides the keyboard and announces the title for each new view, and declares
 * the screen properties that subclasses must supply.
 */
package app.ui.base2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import menu.MenuEntry as MenuItem
import menu.MenuSection
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import shop.Screen

/**
 * Classe abstraite permettant aux fragments de l'application de disposer de méthodes communes,
 * déléguées à l'activité hôte.
 */
abstract class DelegatingFragment<VB : androidx.viewbinding.ViewBinding, A, R, T : BaseTranslator<A, R>> : BaseTranslatorFragment<VB, A, R, T>(),
    ScreenView {

    /**
     * Host captured in onAttach only when the context implements ScreenView. It is null otherwise
     * and after onDetach, which turns every delegated call into a no-op.
     */
    private var listener: ScreenView? = null
    /**
     * True between onResume and onPause, and false before the first resume.
     */
    private var resumed = false

    /**
     * Indique si le fragment est en cours d'exécution.
     * @return état de session
     */
    protected fun isFragmentResumed(): Boolean {
        return resumed
    }

    /**
     * Retire l'écran du clavier.
     * @param view vue active qu'il faut retirer
     */
    override fun hideKeyboard(view: View?) {
        // As with every forwarding method here, nothing happens when no host is set.
        listener?.hideKeyboard(view)
    }

    /**
     * Ajoute une snackbar de feedback à l'écran.
     * @param view     vue pour savoir dans quel context l'action mener
     * @param message  message
     */
    override fun showSnackbar(view: View?, message: String?) {
        listener?.showSnackbar(view, message)
    }

    /**
     * Ajoute la vue à l'écran
     * @param fragment fragment à ajouter
     * @param addToBackStack ajout au gestionnaire dits de 'retour'
     */
    override fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        listener?.addFragment(fragment, addToBackStack)
    }

    /**
     * Remplace la vue à l'écran.
     * @param fragment fragment à remplacer
     */
    override fun replaceFragment(fragment: Fragment) {
        listener?.replaceFragment(fragment)
    }

    /**
     * Ajout à l'ecran actif une vue avec arguments.
     * @param fragment vue à ajouter
     * @param args arguments nécessaires à la vue ou aux traitements de navigation
     * @param fragmentTransactionFlag options de navigation
     */
    override fun navigateToFragment(fragment: Fragment, args: Bundle?, fragmentTransactionFlag: Boolean) {
        listener?.navigateToFragment(fragment, args, fragmentTransactionFlag)
    }

    /**
     * Les profils utilisateur de l'hôte.
     * @return les profils, ou une liste vide sans hôte
     */
    override fun getUsers(): List<User>
        {
            // Without a host an empty list is returned rather than null, so callers can iterate
            // without checks.
            return listener?.getUsers() ?: emptyList()
        }

    /**
     * Met à jour les profils utilisateur
     * @param profiles profils utilisateur
     */
    override fun setUsers(profiles: ArrayList<User>) {
        listener?.setUsers(profiles)
    }

    /**
     * Vérifie que l'appareil est connecté.
     * Sans hôte, l'appareil est considéré comme connecté.
     * @param quitFragmentIfNotConnected précise s'il faut aussi déléguer la consultation.
     * @return l'état de connexion
     */
    override fun ensureConnected(quitFragmentIfNotConnected: Boolean): Boolean {
        // Without a host this reports connected, so callers carry on rather than leave the screen.
        return listener?.ensureConnected(quitFragmentIfNotConnected) ?: true
    }

    /**
     * The methods from here to dismissLoading pass straight through to the host and return
     * nothing, so the caller gets no feedback when no host is set.
     */
    override fun navigateBack() {
        listener?.navigateBack()
    }

    override fun refreshScreen() {
        listener?.refreshScreen()
    }

    override fun showEmptyState() {
        listener?.showEmptyState()
    }

    override fun showProgress() {
        listener?.showProgress()
    }

    override fun hideProgress() {
        listener?.hideProgress()
    }

    /**
     * Transmet une ressource texte à l'hôte.
     * @param stringResource string resource
     */
    override fun showToast(@Nullable @StringRes stringResource: Int?) {
        // A null resource is passed on unchanged; the host decides what, if anything, to show.
        listener?.showToast(stringResource)
    }

    /**
     * Transmet un message à l'hôte.
     * @param messageRes identifiant du texte
     */
    override fun showMessage(@StringRes messageRes: Int) {
        listener?.showMessage(messageRes)
    }

    /**
     * Affiche un dialogue de confirmation à partir de ressources.
     * @param title                titre
     * @param msg                  texte
     * @param msgPositiveBtnRes    texte du bouton positif
     * @param msgNegativeBtnRes    texte du bouton negatif
     * @param actionPositiveBtn    bouton positif
     * @param actionNegativeBtn    bouton negatif
     * @param icon                 icone du dialogue
     */
    override fun showConfirmDialogRes(
        @Nullable @StringRes title: Int?,
        @StringRes msg: Int?,
        @Nullable @StringRes msgPositiveBtn: Int?,
        @Nullable @StringRes msgNegativeBtn: Int?,
        @Nullable actionPositiveBtn: Runnable?,
        @Nullable actionNegativeBtn: Runnable?,
        @Nullable @DrawableRes icon: Int?
    ) {
        // Every argument, including null runnables and a null icon, is forwarded exactly as given.
        listener?.showConfirmDialogRes(
            title,
            msg,
            msgPositiveBtn,
            msgNegativeBtn,
            actionPositiveBtn,
            actionNegativeBtn,
            icon
        )
    }

    /**
     * Affiche un dialogue de confirmation.
     * @param title                titre
     * @param msg                  texte
     * @param msgPositiveBtn       texte du bouton positif
     * @param msgNegativeBtn       texte du bouton negatif
     * @param actionPositiveBtn    bouton positif
     * @param actionNegativeBtn    bouton negatif
     * @param icon                 icone du dialogue
     */
    override fun showConfirmDialog(
        @Nullable title: String?,
        msg: String?,
        @Nullable msgPositiveBtn: String?,
        @Nullable msgNegativeBtn: String?,
        @Nullable actionPositiveBtn: Runnable?,
        @Nullable actionNegativeBtn: Runnable?,
        @Nullable @DrawableRes icon: Int?
    ) {
        listener?.showConfirmDialog(
            title,
            msg,
            msgPositiveBtn,
            msgNegativeBtn,
            actionPositiveBtn,
            actionNegativeBtn,
            icon
        )
    }

    /**
     * Affiche un message d'erreur via le délégué.
     * @param message message d'erreur
     */
    override fun showError(message: String?) {
        // The keyboard is hidden for this fragment's current view, which may be null. The message
        // then goes to the host's snackbar with no anchor view.
        hideKeyboard(view)
        listener?.showSnackbar(null, message)
    }

    override fun showItem(menuItem: MenuItem?) {
        listener?.showItem(menuItem)
    }

    override fun showScreen(screen: Screen?) {
        listener?.showScreen(screen)
    }

    override fun startLoading() {
        listener?.startLoading()
    }

    override fun dismissDialog() {
        listener?.dismissDialog()
    }

    override fun dismissLoading() {
        listener?.dismissLoading()
    }

    /**
     * Retourne le titre du fragment pour l'affichage et le tracking.
     * @return titre
     */
    @get:StringRes
    abstract val titleRes: Int

    /**
     * Détermine si le fragment doit être en plein écran.
     * @return plein écran
     */
    abstract val isFullScreen: Boolean

    /**
     * Détermine si le fragment à besoin de l'accès internet pour opérer.
     * @return éligible
     */
    abstract val isNetworkRequired: Boolean

    /**
     * Retourne la section d'écran et son titre.
     * @return section d'écran et son titre
     */
    abstract val screenTracker: MenuSection?

    /**
     * Détermine si le fragment doit avoir une barre d'outils.
     * @return utiliser la toolbar
     */
    open fun hasToolbar(): Boolean {
        // Defaults for screen chrome are no toolbar, no bottom navigation, no back button and no
        // bottom bar. Subclasses override the ones they need, as BaseMapFragment does for the
        // bottom bar.
        return false
    }

    /**
     * Détermine si le fragment doit utiliser le menu de navigation.
     * @return utiliser la bottom navigation
     */
    open fun hasBottomNav(): Boolean {
        return false
    }

    /**
     * Détermine si le fragment doit avoir un bouton de navigation vers l'écran précédent.
     * @return ajouté un bouton de navigation vers l'écran précédent.
     */
    open val hasBackButton: Boolean get() {
        return false
    }

    /**
     * Détermine si le fragment doit avoir une barre d'onglet du bas.
     * @return ajouté une barre d'onglet au bas de l'écran.
     */
    open val isBottomBarVisible: Boolean get() {
        return false
    }

    /**
     * Détermine si l'on doit conserver l'écran ou pas.
     * @return retenir l'écran ou non
     */
    open val isRetained: Boolean get() {
        // Screens are retained unless a subclass returns false.
        return true
    }

    /**
     * Point d'extension pour les sous-classes.
     */
    open fun onDataReady() {
        // Nothing to do by default.
    }

    /**
     * Interroge l'hôte sur son état.
     * @return la réponse de l'hôte, ou false sans hôte
     */
    override fun isAttached(): Boolean {
        // Without a host the fragment counts as not attached. BaseMapFragment relies on this to
        // skip all its map work.
        return listener?.isAttached() ?: false
    }

    /**
     * Récupère dans l'hôte la dépendance et l'applique.
     * @param context context à utiliser
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ScreenView) {
            // A context that does not implement ScreenView leaves listener null, so the fragment
            // still works but delegates nothing.
            listener = context
        }
    }

    /**
     * Libère les ressources devenant inutiles.
     */
    override fun onDetach() {
        super.onDetach()
        // Cleared after super, so the fragment keeps no reference to the detached host.
        listener = null
    }

    /**
     * L'interface passe en pause.
     */
    override fun onPause() {
        super.onPause()
        // resumed turns false once super.onPause has run.
        resumed = false
    }

    /**
     * L'interface passe en execution.
     */
    override fun onResume() {
        super.onResume()
        // Set after super.onResume; isFragmentResumed reads it.
        resumed = true

    }

    /**
     * L'interface est créé il faut ajuster certains paramètre pour l'expérience utilisateur.
     * @param view la vue de l'interface
     * @param savedInstanceState l'état d'exécution sauvegardée
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subclasses must call through, because each new view hides the keyboard and announces the
        // title here.
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard(view)
        announceTitle()
    }

    /**
     * Annonce le titre de l'écran lorsque l'accessibilité est activée.
     */
    private fun announceTitle() {
        // Needs a context for both the system service and the string, so it is skipped without
        // one. The event is sent only while accessibility is enabled and carries getTitleRes,
        // which in BaseMapFragment is the same map_title that announceScreenTitle sends.
        if (context != null) {
            val accessibilityManager =
                requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (accessibilityManager.isEnabled) {
                val toastEvent = AccessibilityEvent.obtain()
                toastEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                toastEvent.className = this::class.java.name
                toastEvent.packageName = requireContext().packageName
                toastEvent.text.add(getString(titleRes))
                accessibilityManager.sendAccessibilityEvent(toastEvent)
            }
        }
    }
}
