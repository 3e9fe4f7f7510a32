/*
 * This base activity runs HERE map screens. It finds the AndroidXMapFragment, points the map disk
 * cache at app storage and starts the map engine. When the engine reports success, it registers
 * for gestures and position updates, centers the map on the configured city and runs the subclass
 * state holder. Rendered UiState values drive dialogs, the loading indicator and camera moves. POI
 * and station markers live in MapContainers keyed by label in categoryContainers, and lock guards
 * their creation and marker changes. The paused flag records whether positioning is off; it is
 * saved with instance state and decides whether onResume restarts positioning.
 */
package app.map

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.os.PersistableBundle

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.ui.base.TranslatedActivity
import app.util.AppConfiguration
import app.util.createPoiMarker
import app.util.createStationMarker
import app.util.logValue

import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.GeoPosition
import com.here.android.mpa.common.MapSettings
import com.here.android.mpa.common.OnEngineInitListener
import com.here.android.mpa.common.PositioningManager
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.AndroidXMapFragment
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapContainer
import com.here.android.mpa.mapping.MapGesture
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapObject

import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.map.MapTranslator

import fr.catp.torrolix.vitalis.R

import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseMapFragment<VB : ViewBinding> : TranslatedActivity<VB, MapAction, UiState, MapTranslator>(),
    MapGesture.OnGestureListener, PositioningManager.OnPositionChangedListener {

    /**
     * Built from createStateHolder on first access and then reused, so the subclass factory runs
     * at most once per instance.
     */
    @get:JvmName("stateHolderLazy") private val stateHolder: () -> Unit by lazy { createStateHolder() }

    /**
     * Null until the engine initializes with a map; every use goes through ?., so calls made
     * before then do nothing.
     */
    var map: Map? = null

    var mapFragment: AndroidXMapFragment? = null

    /**
     * Assigned from PositioningManager.getInstance() in onEngineInitialized; while it is null,
     * starting and stopping only flip paused.
     */
    var positioningManager: PositioningManager? = null

    abstract fun createStateHolder(): () -> Unit

    /**
     * Filled and returned by buildCategoryContainers; nothing in this class removes entries from
     * it.
     */
    val containers: MutableList<MapContainer> = mutableListOf()

    /**
     * True means positioning is stopped. It starts true, so nothing is treated as running until
     * startPositioning succeeds.
     */
    var paused: AtomicBoolean = AtomicBoolean(true)

    /**
     * Holds one MapContainer per category label, and the stations container sits under
     * "around_label_stop". The concurrent map lets lookups run without lock, while creation and
     * marker edits hold lock.
     */
    var categoryContainers: ConcurrentHashMap<String, MapContainer> = ConcurrentHashMap()

    abstract fun setLoadingVisible(visible: Boolean)

    val lock = Any()

    /**
     * Called from onPanEnd once for each finished pan; it does nothing unless a subclass overrides
     * it.
     */
    open fun onMapPanned() {}

    /**
     * Returns true when both location checks report PERMISSION_GRANTED and the manager starts with
     * GPS_NETWORK. The method clears paused first and sets it back to true if start fails or a
     * check does not pass. If positioningManager is still null, paused stays false and the method
     * returns true.
     */
    fun startPositioning(): Boolean {
        // Each check result is compared with PERMISSION_GRANTED, and both fine and coarse location
        // must pass.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            paused.set(false)
            positioningManager?.let {
                if(it.start(PositioningManager.LocationMethod.GPS_NETWORK)) {
                    // The position indicator is shown only once start has succeeded.
                    map?.positionIndicator?.isVisible = true
                } else {
                    paused.set(true)
                }
            }
        } else {
            paused.set(true)
        }
        return !paused.get()
    }

    /**
     * Sets paused, hides the indicator and stops the manager; each step tolerates a null map or
     * manager, so it can run before the engine is ready.
     */
    fun stopPositioning() {
        paused.set(true)
        map?.positionIndicator?.isVisible = false
        positioningManager?.stop()
    }

    /**
     * Turns each UiState into screen feedback, and every branch except LocationAnimation ends by
     * updating the loading indicator. LocationAnimation centers on the given location at zoom 17.0
     * and then calls startPositioning, which also clears paused when both checks pass.
     */
    override fun render(ui: UiState) {
        when(ui) {
            is UiState.Error -> {
                // A null message is replaced by the text "<empty message>" before it is passed on.
                timber.log.Timber.e(ui.message ?: "<empty message>")
                setLoadingVisible(false)
            }
            is UiState.Empty,
            is UiState.Idle -> {
                // Empty and Idle both show the network error dialog.
                showMessageDialog(R.string.common_alert_network_error)
                setLoadingVisible(false)
            }
            is UiState.Refreshing -> {
                showMessageDialog(R.string.common_alert_error)
                setLoadingVisible(false)
            }
            is UiState.Loading -> {
                setLoadingVisible(ui.isLoading)
            }
            is UiState.LocationAnimation -> {
                centerOnPosition(ui.location.latitude, ui.location.longitude, ui.animation, 17.0)
                startPositioning()
            }
            else -> {}
        }
    }

    /**
     * Obtained through ViewModelProvider with the shared factory, so the same MapTranslator
     * instance survives configuration changes of this activity.
     */
    override fun createTranslator(): MapTranslator {
        return ViewModelProvider(this, BaseTranslator.factory).get(MapTranslator::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initMapFragment looks up R.id.map_fragment, so the layout must be in place when
        // super.onCreate returns. Otherwise mapFragment stays null and the engine is never
        // started.
        initMapFragment()
        initToolBarWithLogo()
    }

    override fun onDestroy() {
        // Markers are cleared under lock so that no rebuild can add objects while the containers
        // are being emptied.
        synchronized(lock) {
            categoryContainers.entries.forEach { entry ->
                entry.value.removeAllMapObjects()
            }
        }
        // Detaches from position and gesture callbacks before the superclass tears the activity
        // down.
        positioningManager?.removeListener(this)
        mapFragment?.mapGesture?.removeOnGestureListener(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Stops positioning only while it is running, and keeps paused false so onResume restarts it.
        if (!paused.get()) {
            stopPositioning()
            paused.set(false)
        }
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // A missing "paused" key reads as false, because Bundle.getBoolean defaults to false.
        paused.set(savedInstanceState.getBoolean("paused"))
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Positioning restarts only when paused is false, for example after restoring a state that
        // was saved while positioning ran.
        if (!paused.get()) {
            startPositioning()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("paused", paused.get())
        super.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Stored under the same "paused" key that onRestoreInstanceState reads.
        outState.putBoolean("paused", paused.get())
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like back and always reports the event as handled.
        super.onBackPressed()
        return true
    }

    override fun onDoubleTapEvent(point: PointF): Boolean {
        // Returning false from a gesture callback leaves the event to the map's default handling.
        return false
    }

    override fun onLongPressEvent(point: PointF): Boolean {
        return false
    }

    override fun onLongPressRelease() {}

    override fun onMapObjectsSelected(objects: MutableList<ViewObject>): Boolean {
        return false
    }

    override fun onMultiFingerManipulationEnd() {}

    override fun onMultiFingerManipulationStart() {}

    override fun onPanEnd() {
        onMapPanned()
    }

    override fun onPanStart() {}

    override fun onPinchLocked() {}

    override fun onPinchZoomEvent(factor: Float, point: PointF): Boolean {
        return false
    }

    override fun onPositionFixChanged(locationMethod: PositioningManager.LocationMethod, locationStatus: PositioningManager.LocationStatus) {}

    /**
     * Position updates arrive here but are ignored unless a subclass overrides this method.
     */
    override fun onPositionUpdated(locationMethod: PositioningManager.LocationMethod?, geoPosition: GeoPosition?, mapMatched: Boolean) {}

    override fun onRotateEvent(factor: Float): Boolean {
        return false
    }

    override fun onRotateLocked() {}

    override fun onTapEvent(point: PointF): Boolean {
        return false
    }

    override fun onTiltEvent(factor: Float): Boolean {
        return false
    }

    override fun onTwoFingerTapEvent(point: PointF): Boolean {
        return false
    }

    /**
     * Requests the HERE map to be centered on the device position.
     */
    fun centerOnDevicePosition(animation: Map.Animation = Map.Animation.NONE, forced: Boolean = false) {
        // Does not move the map itself; it only posts an Animate action that carries this activity
        // and the chosen animation.
        addAction(MapAction.Animate(this, animation))
    }

    fun centerOnPosition(latitude: Double, longitude: Double, animation: Map.Animation = Map.Animation.NONE, zoom: Double = AppConfiguration.defaultZoom) {
        // Does nothing while map is null. For example, centerOnPosition(45.0, 3.0) centers without
        // animation at AppConfiguration.defaultZoom, and the zoom is applied after the center.
        map?.apply {
            setCenter(GeoCoordinate(latitude, longitude), animation)
            setZoomLevel(zoom)
        }
    }

    /**
     * Returns the stored container for the label, or creates one with the given visibility and
     * stores it. The visible argument applies only on creation, so asking for an existing hidden
     * container with visible = true leaves it hidden.
     */
    fun getMapCategoryContainer(categoryLabel: String, visible: Boolean = false): MapContainer {
        return if (categoryContainers.containsKey(categoryLabel)) {
            categoryContainers[categoryLabel] as MapContainer
        } else {
            synchronized(lock) {
                MapContainer().apply {
                    isVisible = visible
                    categoryContainers[categoryLabel] = this
                }
            }
        }
    }

    fun initMapFragment() {
        /* Locate the mapFragment UI element */
        val fragment = supportFragmentManager.findFragmentById(R.id.map_fragment)
        // If the fragment found under map_fragment is not an AndroidXMapFragment, mapFragment
        // stays null and init is never called.
        if (fragment is AndroidXMapFragment) {
            mapFragment = fragment
        }
        /* Set path of disk cache */
        try {
            // The cache goes in ".here-maps" under the app's external files directory. An
            // IllegalArgumentException raised here shows a free-space alert, and setup continues.
            MapSettings.setDiskCacheRootPath(
                applicationContext.getExternalFilesDir(null)?.path + File.separator + ".here-maps"
            )
        } catch (ex: IllegalArgumentException) {
            showErrorDialog(getString(R.string.common_alert_freespace), null)
        }
        /* Initialize the AndroidXMapFragment, results will be given via the called
        OnEngineInitListener */
        mapFragment?.init {
            // Engine start is asynchronous, and onEngineInitialized receives the outcome through
            // this callback.
            onEngineInitialized(it)
        }
    }

    abstract fun initToolBarWithLogo(logo: Int = R.drawable.vitalis_logo_toolbar)

    /**
     * A category with id "-1" posts ShowCategories with the whole list instead of getting a
     * container. Every other category goes through createPoiCategoryContainer, and non-null
     * results are appended. For example, ids "-1", "3" and "5" (both with pois) post one action
     * and append two containers.
     */
    fun buildCategoryContainers(poiCategories: List<PoiCategory>): MutableList<MapContainer> {
        poiCategories.forEach { category ->
            if ("-1" == category.id) {
                this.addAction(MapAction.ShowCategories(poiCategories))
            } else {
                val container: MapContainer? = createPoiCategoryContainer(category)
                container?.let { containers.add(it) }
            }
        }
        return containers
    }

    /**
     * Returns null for a negative id and for a category whose pois are null; the id must parse as
     * an Int, because toInt throws otherwise. The label's container is reused, so a rebuild
     * replaces its markers instead of stacking a second set.
     */
    fun createPoiCategoryContainer(poiCategory: PoiCategory): MapContainer? {
        /* Skip for default POI */
        if (poiCategory.id.toInt() < 0) {
            return null
        }
        /* Skip for empty Container */
        if (poiCategory.pois == null) {
            return null
        }
        val categoryContainer: MapContainer = getMapCategoryContainer(poiCategory.label)
        synchronized(lock) {
            /* Remove existing list of markers if any */
            categoryContainer.removeAllMapObjects()
            poiCategory.pois.forEach {
                val marker: MapObject? = createPoiMarker(it, poiCategory)
                // Each new marker copies the container's current visibility, so markers added to a
                // hidden category stay hidden.
                marker?.isVisible = categoryContainer.isVisible
                marker?.let { marker ->
                    categoryContainer.addMapObject(marker)
                }
            }
        }

        return categoryContainer
    }

    open fun buildStationContainer(stations: List<Station>): MapContainer {
        // Stations share the category map under a fixed label and start hidden on first use. Their
        // markers are rebuilt from scratch on each call, and unlike POI markers their visibility
        // is not set here.
        val stationsContainer: MapContainer = getMapCategoryContainer("around_label_stop")
        synchronized(lock) {
            /* Remove existing list of markers if any */
            stationsContainer.removeAllMapObjects()
            stations.forEach {
                val marker: MapMarker? = createStationMarker(it)
                marker?.let { marker ->
                    stationsContainer.addMapObject(marker)
                }
            }
        }
        return stationsContainer
    }

    fun updateCategoryVisibility(selectedCategories: List<PoiCategorySelection>) {
        // Only labels that already have a container are changed. SELECTED shows the container, and
        // UNSELECTED and LOADING both hide it; for example, an existing label marked LOADING stays
        // hidden until it becomes SELECTED.
        selectedCategories.forEach {
            synchronized(lock){
                if (categoryContainers.containsKey(it.poiCategory.label)) {
                    val categoryContainer = getMapCategoryContainer(it.poiCategory.label)
                    categoryContainer.isVisible = it.selected == CategoryState.SELECTED
                }
            }
        }
    }

    private fun onEngineInitialized(error: OnEngineInitListener.Error) {
        // On success, the engine is recorded as ready and this activity is registered for gestures
        // and positions. Only if the fragment already holds a map is it stored, given the default
        // zoom and city center, and the state holder run. On failure, the engine is recorded as
        // not ready and the error name is logged.
        if (error == OnEngineInitListener.Error.NONE) {
            ScoopApplication.setMapEngineInitialized(true)
            mapFragment?.mapGesture?.addOnGestureListener(this@BaseMapFragment, 0, false)
            positioningManager = PositioningManager.getInstance()
            // Registered through a WeakReference, so the manager does not keep this activity
            // alive.
            positioningManager?.addListener(WeakReference(this@BaseMapFragment))
            mapFragment?.map?.let {
                map = it
                val configuration = AppConfiguration
                it.setZoomLevel(configuration.defaultZoom)
                it.setCenter(configuration.cityCoordinate, Map.Animation.NONE)
                // Runs after zoom and center are set, so the subclass state starts from the
                // configured city view.
                getStateHolder().invoke()
            }
        } else {
            ScoopApplication.setMapEngineInitialized(false)
            logValue("ERROR: Cannot initialize AndroidXMapFragment ${error.name}")
            timber.log.Timber.e(error.throwable)
        }
    }

    /**
     * The first call builds the holder through createStateHolder; later calls return that same
     * function.
     */
    fun getStateHolder(): () -> Unit = stateHolder
}
