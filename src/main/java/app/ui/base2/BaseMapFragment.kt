/*
 * Adds a map screen that can be switched on and off to a delegating fragment, along with a sliding
 * panel of station details, and keeps the map view's lifecycle in step with the fragment's. Every
 * map step is guarded by BasketUtils.isMapEnabled() and usually also by isAttached(), which is
 * false when there is no host ScreenView. The panel binding is set in onCreateView. onViewCreated
 * then wires the access button, whose click toggles the map and creates the MapView the first time
 * it is shown. Camera, station and display fields go into the saved state and come back in
 * onViewStateRestored, while the MapView's own state is nested under MAP_BUNDLE.
 */
package app.ui.base2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.annotation.StringRes
import app.checkout.flow.BasketUtils
import app.checkout.flow.CrashReporter
import app.checkout.flow.MapHelper
import app.checkout.flow.ViewHelper
import fr.catp.torrolix.vitalis.R
import app.ticket.util.fadeIn
import app.ui.binding.SlidingMapPanelBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import fr.torrolix.grandlac.ui.base.BaseTranslator
import shop.MapScreen

/**
 * Subclasses supply the binding, the translator types and the abstract members of
 * DelegatingFragment. Their layout must contain panel_home_main, switcher_map and
 * panel_map_container, because these ids are looked up in binding.root. fab_map_access is searched
 * for in the view and then in the activity.
 */
abstract class BaseMapFragment<VB : androidx.viewbinding.ViewBinding, Action, State, Translator : BaseTranslator<Action, State>> :
    DelegatingFragment<VB, Action, State, Translator>(),
    MapScreen {

    /**
     * Set true in createMap and in onMapReady, and reset only in onDestroyView. While it is false,
     * no lifecycle call reaches the MapView.
     */
    private var mapReady = false
    /**
     * Looked up in onViewCreated, first in this fragment's view and then in the activity. Once it
     * is non-null it is kept and never looked up again.
     */
    private var fabMapAccess: ImageView? = null
    /**
     * Held from onMapReady until onDestroyView clears and drops it. It is handed to
     * MapHelper.refreshMap even while still null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * True only while the map panel is shown. setMapDisplayed forces it to false when the map is
     * disabled or the host reports not attached.
     */
    private var mapDisplayed = false
    /**
     * Stored by setCameraPosition and returned by getCameraPosition. This class only persists it
     * and never interprets it.
     */
    private var cameraPosition = 0
    /**
     * Key looked up in MapHelper.getStops() to fill the details panel. Null means no station is
     * selected, so the panel stays hidden.
     */
    private var stationActivated: String? = null
    /**
     * Last centre passed to moveCamera. It is saved only when non-null, so a null centre leaves
     * both coordinate keys out of the bundle.
     */
    private var centerLatLng: LatLng? = null
    /**
     * Zoom from moveCamera. It is always saved, so a camera that was never moved is restored with
     * zoom 0.
     */
    private var zoom: Float = 0f

    /**
     * Liaison du panneau de la carte et des détails de la station.
     */
    lateinit var panelMapContainerWithStationDetailsBinding: SlidingMapPanelBinding

    /**
     * Configure le bouton d'accès à la carte.
     * @param container La vue conteneur de l'interface utilisateur
     */
    private fun initMapAccess(container: View) {
        // ignoreClick is the handler given to ViewHelper here. The actual toggle is attached to
        // the access button later, in setupMapAccess.
        if (BasketUtils.isMapEnabled()) {
            ViewHelper.setupMapAccess(container, activity, ::ignoreClick)
        } else {
            ViewHelper.setupView(container, activity)
        }
    }

    /**
     * Configure l'animation du panneau coulissant.
     */
    private fun setupPanelSlide() {
        // The panel always starts hidden, even when the map is disabled, so no old details show
        // before a station is chosen.
        panelMapContainerWithStationDetailsBinding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN

        // The state listener is only given to the layout when the map is enabled and the host is
        // attached.
        if (BasketUtils.isMapEnabled() && this.isAttached()) {
            panelMapContainerWithStationDetailsBinding.slidingLayout.addPanelSlideListener(object :
                SlidingUpPanelLayout.PanelSlideListener {
                // Slide progress is ignored; only settled states change the arrow.
                override fun onPanelSlide(panel: View, slideOffset: Float) {
                }

                override fun onPanelStateChanged(
                    panel: View,
                    previousState: SlidingUpPanelLayout.PanelState,
                    newState: SlidingUpPanelLayout.PanelState
                ) {
                    // Expanded shows arrow_down and collapsed shows arrow_up. HIDDEN, DRAGGING and
                    // ANCHORED leave the icon as it was.
                    when (newState) {
                        SlidingUpPanelLayout.PanelState.EXPANDED -> {
                            panelMapContainerWithStationDetailsBinding.stationDetailsPanel.image.setImageResource(R.drawable.arrow_down)
                        }

                        SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                            panelMapContainerWithStationDetailsBinding.stationDetailsPanel.image.setImageResource(R.drawable.arrow_up)
                        }
                        else -> {}
                    }
                    // The tint is reapplied after every state change, including changes that keep
                    // the icon, and it dereferences activity with !! at that moment.
                    panelMapContainerWithStationDetailsBinding.stationDetailsPanel.image.setColorFilter(
                        androidx.core.content.ContextCompat.getColor(
                            activity!!.applicationContext,
                            R.color.tickets_c3
                        ), PorterDuff.Mode.MULTIPLY
                    )
                }
            })
        }
    }

    /**
     * Rafraîchit l'affichage de la carte.
     */
    protected fun refreshMap() {
        // Passes the current googleMap, which stays null until onMapReady has run.
        if (BasketUtils.isMapEnabled() && this.isAttached()) {
            MapHelper.refreshMap(this, googleMap)
        }
    }

    /**
     * Écouteur de clic sans effet.
     * @param view Vue cliquée
     */
    private fun ignoreClick(view: View) {
        // No-op
    }

    /**
     * Bascule l'affichage de la carte et la crée si elle n'existe pas encore.
     * @param savedInstanceState État sauvegardé de la carte
     */
    private fun onMapAccessClick(savedInstanceState: Bundle?, view: View) {
        // Each click flips the display. For example, the first click shows the map and, with
        // mapReady false and googleMap null, calls createMap. A second click hides the map. A
        // third click shows it again without recreating it, because mapReady stays true until
        // onDestroyView.
        if (BasketUtils.isMapEnabled()) {
            setMapDisplayed(!mapDisplayed)
            if (mapDisplayed && !mapReady && googleMap == null) {
                // savedInstanceState is the bundle captured when the view was created, so the
                // first creation can reuse MapView state saved before a recreation.
                createMap(savedInstanceState)
            }
        }
    }

    /**
     * Masque le panneau de détails et oublie la station active.
     */
    override fun clearMap() {
        // Outside the enabled-and-attached case the station is kept, so a later updatePanelState
        // can still show it.
        if (BasketUtils.isMapEnabled() && this.isAttached()) {
            panelMapContainerWithStationDetailsBinding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            stationActivated = null
        }
    }

    /**
     * Gère le retour arrière lorsque la carte est affichée.
     * @return true si l'événement a été consommé
     */
    fun handleBackPressed(): Boolean {
        // Returning false leaves the back press to the caller whenever the map is hidden.
        if (!mapDisplayed) return false

        // Each press steps down one level and is always consumed. EXPANDED goes to COLLAPSED,
        // COLLAPSED goes to HIDDEN, and any other state, such as HIDDEN, closes the map itself.
        when (panelMapContainerWithStationDetailsBinding.slidingLayout.panelState) {
            SlidingUpPanelLayout.PanelState.EXPANDED -> panelMapContainerWithStationDetailsBinding.slidingLayout.setPanelState(
                SlidingUpPanelLayout.PanelState.COLLAPSED
            )

            SlidingUpPanelLayout.PanelState.COLLAPSED -> panelMapContainerWithStationDetailsBinding.slidingLayout.setPanelState(
                SlidingUpPanelLayout.PanelState.HIDDEN
            )

            else -> setMapDisplayed(false)
        }
        return true
    }

    /**
     * Restaure l'état de la carte.
     * @param savedInstanceState État sauvegardé de la carte
     */
    protected fun restoreMapState(savedInstanceState: Bundle?) {
        // A null bundle means a first creation, so the fields keep their defaults.
        if (savedInstanceState == null) return
        // Only keys that are present overwrite fields, so values missing from the bundle keep
        // whatever was set before.
        if (BasketUtils.isMapEnabled() && this.isAttached()) {

            if (savedInstanceState.containsKey(MAP_LAYOUT_DISPLAYED)) {
                mapDisplayed =
                    savedInstanceState.getBoolean(
                        MAP_LAYOUT_DISPLAYED
                    )
            }
            if (savedInstanceState.containsKey(MAP_CAMERA_POSITION)) {
                cameraPosition =
                    savedInstanceState.getInt(
                        MAP_CAMERA_POSITION
                    )
            }
            // onSaveInstanceState always writes this key, even for a null station, so a saved null
            // clears the field here.
            if (savedInstanceState.containsKey(MAP_STATION_ACTIVATED)) {
                stationActivated =
                    savedInstanceState.getString(
                        MAP_STATION_ACTIVATED
                    )
            }
            // Both coordinates are required. They were written together, and only when a centre
            // existed at save time.
            if (savedInstanceState.containsKey(MAP_CENTER_LAT) && savedInstanceState.containsKey(
                    MAP_CENTER_LNG
                )
            ) {
                centerLatLng =
                    LatLng(
                        savedInstanceState.getDouble(MAP_CENTER_LAT),
                        savedInstanceState.getDouble(MAP_CENTER_LNG)
                    )
            }
            if (savedInstanceState.containsKey(MAP_CENTER_ZOOM)) {
                zoom =
                    savedInstanceState.getFloat(
                        MAP_CENTER_ZOOM
                    )
            }
        }
    }

    /**
     * Configure la visibilité de la carte
     * @param displayed Indique si la carte doit être affichée
     */
    @SuppressLint("MissingPermission")
    private fun setMapDisplayed(displayed: Boolean) {
        // Whatever is requested, the map is shown only when it is enabled and the host is
        // attached. For example, setMapDisplayed(true) while detached stores false and shows the
        // main panel.
        mapDisplayed = BasketUtils.isMapEnabled() && this.isAttached() && displayed
        // The main panel and the map container always have opposite visibility: one is GONE while
        // the other is VISIBLE.
        val panelMain = binding.root.findViewById<View>(R.id.panel_home_main)
        panelMain.visibility = if (mapDisplayed) View.GONE else View.VISIBLE
        panelMapContainerWithStationDetailsBinding.root.visibility = if (mapDisplayed) View.VISIBLE else View.GONE
        // Child 1 of switcher_map is used while the map is displayed and child 0 otherwise. The
        // title toast changes along with it.
        if (mapDisplayed) {
            showMapTitle()
            mapSwitcher.displayedChild = 1
            mapSwitcher.fadeIn()
        } else {
            showDefaultTitle()
            mapSwitcher.displayedChild = 0
            mapSwitcher.fadeIn()
        }
    }

    /**
     * Annonce l'écran pour l'accessibilité.
     */
    protected fun announceScreenTitle() {
        // Skipped when there is no context, because requireContext would throw.
        if (context != null) {
            val accessibilityManager =
                requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // An announcement event is sent only while the accessibility manager is enabled. It
            // always carries map_title, whatever getTitleRes returns.
            if (accessibilityManager.isEnabled) {
                val toastEvent = AccessibilityEvent.obtain()
                toastEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                toastEvent.className = this::class.java.name
                toastEvent.packageName = requireContext().packageName
                toastEvent.text.add(getString(R.string.map_title))
                accessibilityManager.sendAccessibilityEvent(toastEvent)
            }
        }
    }

    /**
     * Affiche le titre de la carte.
     */
    open fun showMapTitle() {
        // Open so that subclasses can replace this toast. setMapDisplayed calls it every time the
        // map is shown.
        showToast(R.string.map_title)
    }

    /**
     * Indique si la barre d'onglets est visible.
     * @return 'true' si la barre d'onglets est visible
     */
    override val isBottomBarVisible: Boolean = true

    /**
     * Mémorise le centre et le niveau de zoom de la caméra.
     * @param latLng Latitude et longitude
     * @param zoom Niveau de zoom
     */
    override fun moveCamera(latLng: LatLng?, zoom: Float) {
        // Only records the values; nothing moves the map here. getCameraTarget and getZoom read
        // them back, and onSaveInstanceState persists them.
        centerLatLng = latLng
        this.zoom = zoom
    }

    /**
     * Affiche le titre par défaut.
     */
    open fun showDefaultTitle() {
        // getTitleRes returns map_title in this class, so both titles show the same text unless a
        // subclass overrides one of them.
        showToast(titleRes)
    }

    /**
     * Met à jour l'état du panneau coulissant.
     */
    private fun updatePanelState() {
        // Starts from HIDDEN and switches to COLLAPSED only when a station is selected and found.
        // For example, a key present in MapHelper.getStops() puts its name into stationName and
        // leaves the panel COLLAPSED. A null station, or a key missing from the stops, ends
        // HIDDEN.
        var state = SlidingUpPanelLayout.PanelState.HIDDEN
        if (BasketUtils.isMapEnabled() && this.isAttached()) {
            val station = stationActivated
            if (station != null) {
                val result = MapHelper.getStops()[station]
                if (result != null) {
                    panelMapContainerWithStationDetailsBinding.stationDetailsPanel.title.text = result.stopName
                    panelMapContainerWithStationDetailsBinding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    state = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }
        }
        // The final state is applied in every case, so with the map disabled or detached the panel
        // is forced hidden.
        panelMapContainerWithStationDetailsBinding.slidingLayout.panelState = state
    }

    /**
     * Configure la position de la caméra
     * @param cameraPosition Position de la caméra
     */
    override fun setCameraPosition(cameraPosition: Int) {
        // Stored as given, with no range check, and saved under MAP_CAMERA_POSITION.
        this.cameraPosition = cameraPosition
    }

    /**
     * Réapplique l'affichage courant de la carte.
     */
    fun refreshMapMode() {
        // Reruns the visibility logic with the current flag. This shows the title toast again and
        // hides the map if the host is no longer attached.
        setMapDisplayed(mapDisplayed)
    }

    /**
     * Définit la station active et met à jour le panneau de détails.
     * @param address Identifiant de la station active
     */
    override fun showAddress(address: String?) {
        // The station is stored even when the map is disabled, so updatePanelState can use it
        // later.
        stationActivated = address
        if (BasketUtils.isMapEnabled() && this.isAttached()) {
            updatePanelState()
        }
    }

    /**
     * Indique la position de la caméra.
     * @return Position de la caméra
     */
    override fun getCameraPosition(): Int {
        return cameraPosition
    }

    /**
     * Le titre de l'écran.
     * @return Le titre de l'écran
     */
    @get:StringRes
    override val titleRes: Int get() {
        // DelegatingFragment.announceTitle also reads this value when each view is created.
        return R.string.map_title
    }

    /**
     * Initialise les composants nécessaires à la création de la carte.
     * @param inflater inscripteur de composants
     * @param container groupe des vues
     * @param savedInstanceState etat sauvegardé du composant
     * @return retourne la vue
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base binding must exist first, because the panel is bound from panel_map_container
        // inside binding.root. Any use of the lateinit panel binding before this point throws.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        panelMapContainerWithStationDetailsBinding =
            SlidingMapPanelBinding.bind(
                binding.root.findViewById(
                    R.id.panel_map_container
                )
            )
        return view
    }

    /**
     * L'interface est détruite il faut libérer les composant nécessaires à son exécution.
     */
    override fun onDestroyView() {
        // Every failure is reported and swallowed, so that mapReady is still reset and
        // super.onDestroyView always runs.
        try {
            if (BasketUtils.isMapEnabled() && this.isAttached()) {
                // Clearing and dropping the GoogleMap means the next view starts without a map
                // instance.
                if (googleMap != null) {
                    googleMap!!.clear()
                    googleMap = null
                }
                if (mapReady) {
                    panelMapContainerWithStationDetailsBinding.map.onDestroy()
                }
            }
        } catch (exception: java.lang.Exception) {
            CrashReporter.reportException(exception)
        }
        // Reset even when the map was disabled or a call failed, so the next view has to create
        // the MapView again on its first display.
        mapReady = false
        // Forwarded to the host through DelegatingFragment; it does nothing when there is no host.
        showEmptyState()
        super.onDestroyView()
    }

    /**
     * Le système demande d'avantage de mémoire il faut donc libérer les composants en cours d'exécution.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        // Forwarded only to a MapView that has been created.
        if (BasketUtils.isMapEnabled() && this.isAttached() && mapReady) {
            panelMapContainerWithStationDetailsBinding.map.onLowMemory()
        }
    }

    /**
     * Notifie l'interface que la carte est prête.
     * @param googleMapLocal carte Google Map
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMapLocal: GoogleMap) {
        // Pushes the MapView to started and resumed at once, because the fragment's own onStart
        // and onResume forward nothing while mapReady is false.
        googleMap = googleMapLocal
        mapReady = true
        panelMapContainerWithStationDetailsBinding.map.onStart()
        panelMapContainerWithStationDetailsBinding.map.onResume()
    }

    /**
     * L'interface passe en pause.
     */
    override fun onPause() {
        // The inner catch keeps a failing MapView from stopping the button from hiding. The outer
        // catch guarantees that super.onPause runs, which the Fragment class requires.
        try {
            if (BasketUtils.isMapEnabled() && this.isAttached()) {
                if (mapReady) {
                    try {
                        panelMapContainerWithStationDetailsBinding.map.onPause()
                    } catch (exception: java.lang.Exception) {
                        CrashReporter.reportException(exception)
                    }
                }
                // The access button is hidden while paused and shown again in onResume.
                fabMapAccessOrNull()?.visibility = View.GONE
            }
        } catch (exception: java.lang.Exception) {
            CrashReporter.reportException(exception)
        }
        super.onPause()
    }

    /**
     * L'interface passe en exécution.
     */
    override fun onResume() {
        // super runs first, so DelegatingFragment marks the fragment resumed before the map
        // resumes.
        super.onResume()
        try {
            if (BasketUtils.isMapEnabled() && this.isAttached()) {
                if (mapReady) {
                    try {
                        panelMapContainerWithStationDetailsBinding.map.onResume()
                    } catch (exception: java.lang.Exception) {
                        CrashReporter.reportException(exception)
                    }
                }
                fabMapAccessOrNull()?.visibility = View.VISIBLE
            }
        } catch (exception: java.lang.Exception) {
            CrashReporter.reportException(exception)
        }
    }

    /**
     * L'interface est sauvegardé.
     * @param outState bundle pour conserver l'état de l'interface
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing map-related is saved when the map is disabled or the host is detached, so a
        // later restore finds no keys and keeps its defaults.
        if (BasketUtils.isMapEnabled() && this.isAttached()) {
            outState.putBoolean(MAP_LAYOUT_DISPLAYED, mapDisplayed)
            outState.putInt(MAP_CAMERA_POSITION, cameraPosition)
            outState.putString(MAP_STATION_ACTIVATED, stationActivated)
            if (centerLatLng != null) {
                outState.putDouble(MAP_CENTER_LAT, centerLatLng!!.latitude)
                outState.putDouble(MAP_CENTER_LNG, centerLatLng!!.longitude)
            }
            outState.putFloat(MAP_CENTER_ZOOM, zoom)

            if (mapReady) {
                try {
                    // The MapView writes into a copy of outState, which already holds the keys
                    // above, and the copy is nested under MAP_BUNDLE. createMap later passes that
                    // nested bundle to MapView.onCreate.
                    val mapState = Bundle(outState)
                    panelMapContainerWithStationDetailsBinding.map.onSaveInstanceState(mapState)
                    outState.putBundle(MAP_BUNDLE, mapState)
                } catch (exception: java.lang.Exception) {
                    CrashReporter.reportException(exception)
                }
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * L'interface démarre son exécution.
     */
    override fun onStart() {
        super.onStart()
        try {
            // Only a MapView that has already been created receives onStart. One created later is
            // started by onMapReady instead.
            if (BasketUtils.isMapEnabled() && this.isAttached() && mapReady) {
                try {
                    panelMapContainerWithStationDetailsBinding.map.onStart()
                } catch (exception: java.lang.Exception) {
                    CrashReporter.reportException(exception)
                }
            }
        } catch (exception: java.lang.Exception) {
            CrashReporter.reportException(exception)
        }
    }

    /**
     * L'interface arrete son exécution.
     */
    override fun onStop() {
        try {
            // The map is hidden on every stop, so the fragment comes back showing its main panel
            // and the button must be pressed again.
            setMapDisplayed(false)
            if (BasketUtils.isMapEnabled() && this.isAttached() && mapReady) {
                try {
                    panelMapContainerWithStationDetailsBinding.map.onStop()
                } catch (exception: java.lang.Exception) {
                    CrashReporter.reportException(exception)
                }
            }
        } catch (exception: java.lang.Exception) {
            CrashReporter.reportException(exception)
        }
        super.onStop()
    }

    /**
     * L'interface est prête il faut initialiser l'accès à la carte et la logique de slide.
     * @param view la vue
     * @param savedInstanceState etat sauvegardé déjà chargé
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First looks in this fragment's new view, and falls back to the activity only when the
        // view has no such button.
        fabMapAccess = binding.root.findViewById(R.id.fab_map_access)
        if (fabMapAccess == null) {
            fabMapAccess = requireActivity().findViewById(R.id.fab_map_access)
        }
        // The order matters: the button is prepared, then the panel is hidden and given its
        // listener, then it is updated from the current station, and only then is the toggle
        // listener attached.
        initMapAccess(view)
        setupPanelSlide()
        // The fragment framework calls onViewStateRestored after onViewCreated, so the station
        // used here is the one already held in the field, not one read from savedInstanceState.
        updatePanelState()
        if (this.isAttached()) {
            // The bundle given here is captured by the click listener and reused for the MapView
            // when the map is first displayed.
            setupMapAccess(savedInstanceState)
        }
    }

    /**
     * La vue est restaurée il faut restaurer les valeurs utiles de la carte.
     * @param savedInstanceState etat sauvegardé du composant
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after super restores the view hierarchy's own state.
        restoreMapState(savedInstanceState)
    }

    /**
     * Retourne le bouton d'accès à la carte ou null si indisponible.
     * @return bouton d'accès à la carte ou null
     */
    protected fun fabMapAccessOrNull(): ImageView? {
        return fabMapAccess
    }

    /** The map access button, which a screen relabels for the map or the tickets mode. */
    protected fun getMapSwitcher(): ImageView? = fabMapAccessOrNull()

    /**
     * Indique si la carte est affichée.
     * @return true si la carte est affichée ou false en Cas Contraire
     */
    protected fun isMapDisplayed(): Boolean {
        return mapDisplayed
    }

    /**
     * Rafraîchit la carte.
     */
    override fun showAddressNow() {
        // Only refreshes the map; the station panel is not touched.
        refreshMap()
    }

    /**
     * Retourne l'emplacement central de la carte.
     * @return localisation centrale de la carte
     */
    override fun getCameraTarget(): LatLng? {
        return centerLatLng
    }

    /**
     * Retourne le sélecteur de la carte.
     * @return selecteur de la carte
     */
    private val mapSwitcher: ViewSwitcher
        get() = binding.root.findViewById(R.id.switcher_map)

    /**
     * Initialise l'écouteur d'accès à la carte lorsque la carte est disponible.
     * Sinon, affiche la vue par défaut et masque le bouton d'accès.
     * @param savedInstanceState etat sauvegardé de la carte
     */
    private fun setupMapAccess(savedInstanceState: Bundle?) {
        // When the map is available, the button is shown and its click toggles the map through
        // onMapAccessClick.
        if (BasketUtils.isMapEnabled() && this.isAttached()) {
            fabMapAccessOrNull()?.visibility = View.VISIBLE
            fabMapAccessOrNull()?.setOnClickListener { onMapAccessClick(savedInstanceState, it) }
        } else {
            // With the map unavailable, the switcher is forced to its default child, and the
            // button is hidden and left without a listener.
            mapSwitcher.displayedChild = 0
            mapSwitcher.fadeIn()
            fabMapAccessOrNull()?.visibility = View.GONE
            fabMapAccessOrNull()?.setOnClickListener(null)
        }
    }

    /**
     * Indique la taille du zoom.
     * @return taille du zoom
     */
    override fun getZoom(): Float {
        return zoom
    }

    /**
     * Crée et initialise la carte.
     * @param savedInstanceState etat sauvegardé du composant
     */
    private fun createMap(savedInstanceState: Bundle?) {
        if (BasketUtils.isMapEnabled()) {
            // Called whenever the map is enabled, even if the host is no longer attached. The
            // MapView itself is only created while attached.
            MapHelper.initMapServices(this)
            if (this.isAttached()) {
                // A nested MAP_BUNDLE from an earlier save restores the MapView's state; otherwise
                // it starts empty.
                if (savedInstanceState != null && savedInstanceState.containsKey(MAP_BUNDLE)) {
                    panelMapContainerWithStationDetailsBinding.map.onCreate(savedInstanceState.getBundle(MAP_BUNDLE))
                } else {
                    panelMapContainerWithStationDetailsBinding.map.onCreate(null)
                }
                // Set before binding, so lifecycle forwarding and onLowMemory already reach this
                // MapView. viewDisposables is passed to MapHelper along with the view.
                mapReady = true
                MapHelper.bindMapView(panelMapContainerWithStationDetailsBinding.map, this, disposables)
                announceScreenTitle()
            }
        }
    }

    /**
     * Keys in the saved-instance bundle. MAP_BUNDLE holds the MapView's own nested state.
     */
    companion object {
        private const val MAP_LAYOUT_DISPLAYED = "MAP_LAYOUT_DISPLAYED"
        private const val MAP_CAMERA_POSITION = "MAP_CAMERA_POSITION"
        private const val MAP_STATION_ACTIVATED = "MAP_STATION_ACTIVATED"
        private const val MAP_CENTER_LAT = "MAP_CENTER_LAT"
        private const val MAP_CENTER_LNG = "MAP_CENTER_LNG"
        private const val MAP_CENTER_ZOOM = "MAP_CENTER_ZOOM"
        private const val MAP_BUNDLE = "MAP_BUNDLE"
    }

}
