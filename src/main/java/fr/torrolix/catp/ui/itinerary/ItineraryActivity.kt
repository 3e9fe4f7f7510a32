/*
 * Runs a journey-planning screen on top of a map, where the user picks a departure and a
 * destination, a time and a depart-or-arrive mode, then asks for routes. The chosen addresses live
 * only in the `tag` of the two station views; submit, swap, save/restore and the result handler
 * all read or write those tags. A submitted form becomes a `MapAction.RouteRequest`, and results
 * come back through `render` as `UiState` values. `showRoutes` then fills the list and places
 * start and end markers, and picking one itinerary draws its polylines and opens its details. Two
 * bottom sheets, for itineraries and traffic info, drive the back-button cascade and whether
 * pull-to-refresh is enabled.
 */
package fr.torrolix.catp.ui.itinerary

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.itinerary.ui.ItineraryGroupsAdapter
import app.itinerary.ui.ItineraryListAdapter
import app.map.BaseMapFragment
import app.map.MapAction
import app.map.UiState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.GeoPolyline
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapContainer
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapPolyline
import app.util.buildDatePicker
import app.util.formatDateTime
import app.util.formatTime
import app.util.defaultImage
import app.util.positionImage
import app.util.hide
import app.util.isVisible
import app.util.logValue
import app.util.setGradientColor
import app.util.setupToolbar
import app.util.show
import app.util.showErrorSnackbar
import app.util.showSnackbarText
import app.util.startActivity
import app.util.toGeoCoordinates
import app.ui.binding2.ActivityItineraryBinding
import app.ui.binding2.TrafficInfoBinding as ViewInfoTrafficBinding
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.ItineraryResponse
import fr.torrolix.catp.repo.model.Polyline
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.search.SearchPointsOfInterestActivity
import fr.catp.torrolix.vitalis.R
import java.util.Date
import kotlin.math.roundToInt
import io.reactivex.rxkotlin.addTo
import app.binding.BindingAdapter
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * The base class supplies `binding`, `map`, `disposables`, `addAction` and the map container
 * helpers used throughout, and it calls `render` with each new UI state.
 */
class ItineraryActivity : BaseMapFragment<ActivityItineraryBinding>() {
    /**
     * Start coordinate of the first usable polyline of the first result, as (lat, lng); set by
     * `showRoutes`.
     */
    private var startPoint : Pair<Double, Double>? = null
    /**
     * End coordinate of the last usable polyline of the first result; null when no polyline has
     * two numbers.
     */
    private var endPoint: Pair<Double, Double>? = null

    /**
     * Lazy so that `binding` is only read after the base `onCreate` has inflated the layout.
     */
    private val itinerariesSheet by lazy { BottomSheetBehavior.from(binding.itinerariesSlideUp.root) }
    /**
     * Sheet holding the traffic-info list; hidden views are shown again by `infoTrafficSelected`.
     */
    private val trafficSheet by lazy { BottomSheetBehavior.from(binding.infoTrafficSlideUp.root) }

    /**
     * Top-level list of itinerary results; a tap on an entry calls `itinerarySelected` with that
     * response.
     */
    private val itineraryAdapter by lazy { ItineraryGroupsAdapter(actionItinerary = ::itinerarySelected) }
    /**
     * Step list shown in the details page of the itineraries sheet; a tap on its traffic entry
     * opens the traffic sheet.
     */
    private val trafficAdapter by lazy { ItineraryListAdapter(action = ::infoTrafficSelected) }

    /**
     * Sent as `isReversed` in the route request; the two mode buttons toggle it and swap their
     * icons.
     */
    private var isReversed : Boolean = true
    /**
     * Set once the hide callback of the traffic sheet has been registered.
     */
    private var trafficCallbackAdded = false
    /**
     * Departure time for the request, starting at screen creation time; only the date picker
     * changes it.
     */
    private var departureTime = Date()

    /**
     * Start marker with the position icon; the same instance is reused for every result set.
     */
    private val startMarker by lazy { MapMarker().setIcon(positionImage) }
    private val endMarker by lazy { MapMarker().setIcon(defaultImage) }
    /**
     * Built on first access. It puts both markers in a container and also attaches the container
     * to the map when `map` is non-null at that moment.
     */
    private val routeContainer: MapContainer by lazy {
        MapContainer().also {
            it.addMapObject(startMarker)
            it.addMapObject(endMarker)
            map?.addMapObject(it)
        }
    }


    /**
     * Opens a picker starting at now. Its validator rejects any date before the `today` captured
     * here, so a picker left open keeps the same lower bound.
     */
    private fun openDateTimePicker(it: View) {
        val today = Date()
        buildDatePicker(this,defaultDate =  today, onDateSelected = {
            departureTime = it
            binding.contentItineraryRemake.itineraryForm.itineraryTime.setText(departureTime.formatDateTime())
        }).setValidator { dialog, date ->
            if (date.before(today)) {
                // `it` here is the clicked view from the outer scope, not the picked date, so the
                // snackbar is anchored to the time text.
                showSnackbarText(it, "Date hors limites")
                dialog.setValid(false)
            } else {
                dialog.setValid(true)
            }
        }.display()
    }

    /**
     * Adds one line per non-empty polyline of the response to the given container and makes it
     * visible. The colour is parsed from the style string, so a string that `Color.parseColor`
     * cannot read throws here.
     */
    private fun buildRouteContainer(response: ItineraryResponse, container: MapContainer): MapContainer {
        response.polylines.forEach { polyline ->
            if (polyline.coordinates.isNotEmpty()) {
                // Points are a flat list of numbers that `toGeoCoordinates` turns into the
                // coordinates of the line.
                val mapPolyline = MapPolyline(GeoPolyline(polyline.coordinates.toGeoCoordinates()))
                mapPolyline.setLineColor(Color.parseColor(polyline.style.color))
                mapPolyline.setLineWidth(10)
                polyline.style.segments.size
                container.addMapObject(mapPolyline)
            }
        }

        // Containers returned by `obtainRouteContainer` may have been hidden by `showRouteMarkers`
        // or `hideItineraryForm`, so visibility is restored before the map shows it.
        container.setVisible(true)
        return container
    }

    /**
     * Final step of `itinerarySelected`: it fills the step list, flips the sheet to the details
     * page, and puts the rebuilt container back on the map it was removed from.
     */
    private fun onRouteLoaded(response: ItineraryResponse, container: MapContainer) {
        trafficAdapter.setItineraries(response)
        showItineraryDetails(response)
        map?.addMapObject(container)
    }

    /**
     * Asks for fine and coarse location. A granted result hands control to the base class through
     * `MapAction.ShowActivity`, and the subscription is tied to `disposables`.
     */
    private fun requestLocationPermission(it: View) {
        RxPermissions(this).request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).subscribe {
            onLocationPermissionResult(it)
        }.addTo(disposables)
    }

    private fun onLocationPermissionResult(it: Boolean) {
        if (it) {
            addAction(MapAction.ShowActivity(this))
        }
    }

    /**
     * Recentres the camera on the device with a linear animation; the clicked view is unused.
     */
    private fun centerOnMap(it: View) {
        centerOnDevicePosition(animation = Map.Animation.LINEAR, forced = true)
    }

    /**
     * Request code 1 marks the result as the departure in `onActivityResult`; the same search
     * screen is used for both fields.
     */
    private fun openDeparturePicker(it: View) {
        startActivityForResult(
            Intent(this, SearchPointsOfInterestActivity::class.java),
            1
        )
    }

    /**
     * Request code 2 marks the result as the destination.
     */
    private fun openDestinationPicker(it: View) {
        startActivityForResult(
            Intent(this, SearchPointsOfInterestActivity::class.java),
            2
        )
    }

    /**
     * Does nothing until both station views carry an address tag. The form itself is left in
     * place; results arrive later through `render`.
     */
    private fun submitItinerary(it: View) {
        // The request takes whole seconds: 1_700_000_000_123 ms becomes 1_700_000_000.
        val timestamp = departureTime.time / 1000
        if (binding.contentItineraryRemake.itineraryForm.stationDeparture.tag == null || binding.contentItineraryRemake.itineraryForm.stationDestination.tag == null) {
            return
        }
        // The casts assume the tags hold `GenericAddress`, which every writer of these tags in
        // this class ensures.
        addAction(
            MapAction.RouteRequest(
                depart = binding.contentItineraryRemake.itineraryForm.stationDeparture.tag as GenericAddress,
                des = binding.contentItineraryRemake.itineraryForm.stationDestination.tag as GenericAddress,
                timeInSecond = timestamp,
                departTime = isReversed
            )
        )
    }

    /**
     * The details recycler shows the steps of the selected itinerary through `trafficAdapter`, not
     * the list of results.
     */
    private fun setupItinerariesList() {
        binding.itinerariesSlideUp.selectedLayout.itinerarySelected.layoutManager = LinearLayoutManager(this)
        binding.itinerariesSlideUp.selectedLayout.itinerarySelected.adapter = trafficAdapter
    }

    /**
     * Shows the given logo and passes the app-bar views to the shared toolbar setup, with this
     * activity as both context and listener.
     */
    override fun initToolBarWithLogo(logoId: Int) {
        binding.viewAppBarLayout.toolbarLogo.visibility = View.VISIBLE
        binding.viewAppBarLayout.toolbarLogo.setImageResource(logoId)
        setupToolbar(
            this,
            binding.viewAppBarLayout.toolbar,
            binding.viewAppBarLayout.toolbarLogo,
            binding.viewAppBarLayout.logoDepartmentGroup,
            binding.viewAppBarLayout.departmentName,
            binding.viewAppBarLayout.regionLogo,
            binding.viewAppBarLayout.departmentLogo,
            this
        )
    }

    /**
     * Swaps text and tag together so the label always matches the address sent by
     * `submitItinerary`. Nothing happens when either label is blank or either tag is missing.
     */
    private fun swapAddresses(it: View) {
        if (binding.contentItineraryRemake.itineraryForm.stationDeparture.text.isNotBlank() && binding.contentItineraryRemake.itineraryForm.stationDestination.text.isNotBlank()) {
            if (binding.contentItineraryRemake.itineraryForm.stationDeparture.tag == null || binding.contentItineraryRemake.itineraryForm.stationDestination.tag == null) {
                return
            }
            // The departure text and tag are kept in locals before being overwritten, so they can
            // be moved to the destination.
            val start = binding.contentItineraryRemake.itineraryForm.stationDeparture.text
            val startTag = binding.contentItineraryRemake.itineraryForm.stationDeparture.tag
            binding.contentItineraryRemake.itineraryForm.stationDeparture.text = binding.contentItineraryRemake.itineraryForm.stationDestination.text
            binding.contentItineraryRemake.itineraryForm.stationDeparture.tag = binding.contentItineraryRemake.itineraryForm.stationDestination.tag
            binding.contentItineraryRemake.itineraryForm.stationDestination.text = start
            binding.contentItineraryRemake.itineraryForm.stationDestination.tag = startTag
        }
    }

    /**
     * Wires the mode buttons and pre-fills the departure from the `ADDRESS` extra put by
     * `newIntent`; a null extra leaves the field empty.
     */
    private fun setupTopControls() {
        binding.contentItineraryRemake.itineraryForm.isTimeDeparture.setOnClickListener(::selectDepartureMode)
        binding.contentItineraryRemake.itineraryForm.isTimeArrival.setOnClickListener(::selectArrivalMode)
        val data = intent.getParcelableExtra<GenericAddress>("ADDRESS")
        if (data != null) {
            binding.contentItineraryRemake.itineraryForm.stationDeparture.text = data.name
            binding.contentItineraryRemake.itineraryForm.stationDeparture.tag = data
        }
    }

    companion object {
        /**
         * Builds the launch intent. A null address is still stored under `ADDRESS` and is read
         * back as null by `setupTopControls`.
         */
        fun newIntent(context: Context, address: GenericAddress?): Intent {
            return Intent(
                context,
                ItineraryActivity::class.java
            ).apply {
                putExtra("ADDRESS", address)
            }
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing home screen in the task, closing what sits
     * above it, instead of stacking a new one.
     */
    private fun goHome(it: View) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startActivity(this)
    }

    /**
     * Pull-to-refresh reruns the last search by clicking submit, but only once both addresses have
     * enabled the button.
     */
    private fun refreshItineraries() {
        if (binding.contentItineraryRemake.itineraryForm.searchButton.isEnabled)
            binding.contentItineraryRemake.itineraryForm.searchButton.performClick()
    }

    /**
     * The base class reports loading through this; the refresh spinner doubles as the progress
     * indicator.
     */
    override fun setLoadingVisible(isVisible: Boolean) {
        binding.refreshLayout.isRefreshing = isVisible
    }

    /**
     * No extra work is needed once the map is ready, so an empty action is returned.
     */
    override fun createStateHolder(): () -> Unit {
        return {}
    }

    /**
     * Sets the itineraries sheet to 70% of the full display height: on a 2000 px screen it becomes
     * 1400 px. System metrics are used, so the result does not depend on this window's size.
     */
    private fun resizeSheet() {
        val percentage = 0.7
        val height = Resources.getSystem().displayMetrics.heightPixels
        val sliderHeight = (height * percentage)
        // Layout params are reassigned and a layout requested so the new height takes effect.
        with(binding.itinerariesSlideUp.root) {
            val params = layoutParams
            params.height = sliderHeight.roundToInt()
            layoutParams = params
            requestLayout()
        }
    }

    /**
     * The base class inflates the layout with this and exposes the result as `binding`.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityItineraryBinding get() {
        return  ActivityItineraryBinding::inflate
    }

    /**
     * Places the start marker and centres the map on it; the end point is not centred.
     */
    private fun showStartPoint(it: Pair<Double, Double>) {
        startMarker.setCoordinate(GeoCoordinate(it.first, it.second))
        startMarker.setVisible(true)
        // `showRouteMarkers` has just emptied the container, so the marker must be added back each
        // time.
        routeContainer.addMapObject(startMarker)
        centerOnPosition(it.first, it.second)
    }

    private fun showEndPoint(it: Pair<Double, Double>) {
        endMarker.setCoordinate(GeoCoordinate(it.first, it.second))
        endMarker.setVisible(true)
        routeContainer.addMapObject(endMarker)
    }

    /**
     * Clears the previous markers and shows the new ones. It then collapses the results sheet on
     * its list page, hides the form and the selected-route lines, and closes the keyboard.
     */
    private fun showRouteMarkers(startPoint: Pair<Double, Double>?, endPoint: Pair<Double, Double>?) {
        routeContainer.removeAllMapObjects()
        startPoint?.let { showStartPoint(it) }
        endPoint?.let { showEndPoint(it) }
        // Any state other than hidden turns pull-to-refresh off, through the sheet callback set in
        // `onCreate`.
        itinerariesSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.itinerariesSlideUp.switcher.displayedChild = 0
        binding.contentItineraryRemake.itineraryForm.root.hide()
        // Clears any polylines from a previously selected itinerary.
        obtainRouteContainer().setVisible(false)
        hideKeyboard2()
    }

    private fun showDeparture(address: GenericAddress) {
        binding.contentItineraryRemake.itineraryForm.stationDeparture.text = address.name
        binding.contentItineraryRemake.itineraryForm.stationDeparture.tag = address
    }

    /**
     * An empty result list shows a not-found dialog and leaves the form as it was.
     */
    private fun showRoutes(it: List<ItineraryResponse>) {
        if (it.isNotEmpty()) {
            itineraryAdapter.updateItineraries(it)
            // Passes the departure address to the adapter; the cast relies on the tag that
            // `submitItinerary` required.
            itineraryAdapter.setAddress(binding.contentItineraryRemake.itineraryForm.stationDeparture.tag as GenericAddress)
            // Only polylines with at least two numbers are used, so `firstPointOf` and
            // `lastPointOf` can always read two values.
            startPoint = it[0].polylines.firstOrNull { p -> p.coordinates.size >= 2 }?.let { polyline ->
            polyline.firstPointOf() }
            endPoint = it[0].polylines.lastOrNull { p -> p.coordinates.size >= 2 }?.let { polyline ->
                polyline.lastPointOf() }
            showRouteMarkers(startPoint, endPoint)
        } else showMessageDialog(R.string.itineraires_not_found)
    }

    /**
     * Reads the first two numbers as latitude and longitude: points [45.7, 3.1, 45.8, 3.2] give
     * (45.7, 3.1).
     */
    private  fun Polyline.firstPointOf(): Pair<Double, Double> {
        val coords = coordinates
        val lat = coords[0]
        val lng = coords[1]
        return Pair(lat, lng)
    }

    /**
     * Reads the final pair: [45.7, 3.1, 45.8, 3.2] gives (45.8, 3.2). With an odd count the pair
     * is misaligned, e.g. [1, 2, 3] gives (2, 3).
     */
    private  fun Polyline.lastPointOf(): Pair<Double, Double> {
        val coords = coordinates.takeLast(2)
        val x = coords[0]
        val y = coords[1]
        return Pair(x, y)
    }


    /**
     * Returns to the editable form: it empties the results, hides the sheet, shows the form again
     * and hides the selected route.
     */
    private fun hideItineraryForm() {
        itineraryAdapter.updateItineraries(emptyList())
        itinerariesSheet.state = BottomSheetBehavior.STATE_HIDDEN
        binding.contentItineraryRemake.itineraryForm.root.show()
        obtainRouteContainer().setVisible(false)
    }

    /**
     * Flips the sheet to page 1 (details) and shows the first leg's start time and the last leg's
     * end time. With no legs, both texts are set to null.
     */
    private fun showItineraryDetails(response: ItineraryResponse) {
        hideKeyboard2()
        binding.itinerariesSlideUp.switcher.displayedChild = 1
        // Leg times come from the first and last entries of `itinerary`, not from the polylines.
        binding.itinerariesSlideUp.selectedLayout.tvItemDepartureTime.text = response.itinerary.firstOrNull()?.let { formatTime(it.startTime) }
        binding.itinerariesSlideUp.selectedLayout.tvItemArrivalTime.text = response.itinerary.lastOrNull()?.let { formatTime(it.endTime) }
        binding.contentItineraryRemake.itineraryForm.root.hide()
    }

    /**
     * Shows the traffic sheet with one entry per info item. A null list still opens the sheet but
     * keeps the previous adapter.
     */
    private fun infoTrafficSelected(traffics: List<TrafficInfo>?) {
        binding.infoTrafficSlideUp.root.show()
        // Only a hidden sheet is raised to collapsed; an expanded sheet stays as it is.
        if (trafficSheet.state == BottomSheetBehavior.STATE_HIDDEN)
            trafficSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        // Registered once, on the first call, so the sheet view is hidden whenever the sheet
        // reaches the hidden state.
        if (!trafficCallbackAdded) {
            trafficCallbackAdded = true
            trafficSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
                ) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        binding.infoTrafficSlideUp.root.hide()
                    }
                }
            })
        }

        // The close button collapses the sheet and hides its view, without going through the
        // hidden state.
        binding.infoTrafficSlideUp.closeArrow.setOnClickListener(::onSlideUpClicked)
        traffics?.let { traffics ->
            binding.infoTrafficSlideUp.rvInfoTraffic.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Each row shows the line name, or an empty title, and renders the description as HTML
            // in a transparent view. The text is coloured with the tint colour: 0xFF1A2B3C becomes
            // "#1A2B3C".
            binding.infoTrafficSlideUp.rvInfoTraffic.adapter =
                BindingAdapter(
                    bindingInflater = ViewInfoTrafficBinding::inflate,
                    list = traffics,
                    bind = { rowHolder, traffic: TrafficInfo?, pos: Int -> with(rowHolder) {
                        this.binding.tvTitleInfoTraffic.text = traffic?.line?.name ?: ""
                        this.binding.tvInfoTrafficDetails.setBackgroundColor(Color.TRANSPARENT)
                        // CSS colour as #RRGGBB, without the alpha byte
                        val themeColor : String = String.format(
                            "#%06X",
                            0xFFFFFF and ContextCompat.getColor(this.itemView.context, R.color.scoop_tint)
                        )
                        val data: String =
                            String.format("<div style=\"color : %s\"> %s </div>", themeColor, traffic?.description)
                        this.binding.tvInfoTrafficDetails.loadDataWithBaseURL(
                            null, data, "text/html", "UTF-8", null
                        )
                    } }
                )
        }
    }

    /**
     * Collapses rather than hides, so the next `infoTrafficSelected` finds the sheet in its
     * collapsed state.
     */
    private fun onSlideUpClicked(it: View) {
        trafficSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.infoTrafficSlideUp.root.hide()
    }


    /**
     * Sets `isReversed` to true and swaps the two mode icons; when it is already true, it returns
     * early.
     */
    private fun selectDepartureMode(it: View) {
        if (isReversed)
            return
        isReversed = true
        // highlight the chosen mode icon
        binding.contentItineraryRemake.itineraryForm.ivIsTimeDeparture.setImageResource(R.drawable.button_radio_selected)
        binding.contentItineraryRemake.itineraryForm.ivIsTimeArrival.setImageResource(R.drawable.button_radio_unselected)
    }

    /**
     * Turns `isReversed` from true to false and swaps the icons; calling it again has no effect.
     */
    private fun selectArrivalMode(it: View) {
        if (isReversed) {
            isReversed = false
            binding.contentItineraryRemake.itineraryForm.ivIsTimeArrival.setImageResource(R.drawable.button_radio_selected)
            binding.contentItineraryRemake.itineraryForm.ivIsTimeDeparture.setImageResource(R.drawable.button_radio_unselected)
        }
    }

    /**
     * The order matters. `super.onCreate` must run first so that `binding` exists before any lazy
     * sheet or adapter reads it. The sheet starts hidden, and pull-to-refresh stays off until both
     * addresses are chosen.
     */
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        binding.contentItineraryRemake.centerCurrentLocationFAB.setOnClickListener(::centerOnMap)
        setupTopControls()
        setupItineraryAdapter()
        setupItinerariesList()
        binding.itinerariesSlideUp.root.setGradientColor(ContextCompat.getColor(this, R.color.scoop_c3))
        setupDateTime()
        binding.contentItineraryRemake.itineraryForm.stationDeparture.setOnClickListener(::openDeparturePicker)
        binding.contentItineraryRemake.itineraryForm.stationDestination.setOnClickListener(::openDestinationPicker)
        binding.contentItineraryRemake.itineraryForm.searchButton.setOnClickListener(::submitItinerary)
        binding.contentItineraryRemake.itineraryForm.ivStationsExchange.setOnClickListener(::swapAddresses)
        binding.viewAppBarLayout.toolbarLogo.setOnClickListener(::goHome)
        // Set before the callback is attached, so this first hide does not run
        // `hideItineraryForm`.
        itinerariesSheet.state = BottomSheetBehavior.STATE_HIDDEN
        itinerariesSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Closing the results sheet restores the form and lets pull-to-refresh follow the
                // submit button. While the sheet is showing, refresh is always off.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    hideItineraryForm()
                    binding.refreshLayout.isEnabled =
                        binding.contentItineraryRemake.itineraryForm.searchButton.isEnabled
                } else {
                    binding.refreshLayout.isEnabled = false
                }
            }
        })
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.setOnRefreshListener(::refreshItineraries)

        // Posted so the resize runs after the first layout pass, when the sheet's layout params
        // are set.
        binding.itineraryCoordinator.post {
            resizeSheet()
        }
        binding.contentItineraryRemake.itineraryForm.btnNearby.setOnClickListener(::requestLocationPermission)
    }

    private fun setupItineraryAdapter() {
        binding.itinerariesSlideUp.allResults.layoutManager = LinearLayoutManager(this)
        binding.itinerariesSlideUp.allResults.adapter = itineraryAdapter
    }

    private fun setupDateTime() {
        binding.contentItineraryRemake.itineraryForm.itineraryTime.setText(departureTime.formatDateTime())
        binding.contentItineraryRemake.itineraryForm.itineraryTime.setOnClickListener(::openDateTimePicker)
    }

    /**
     * Rebuilds the selected route. The shared container is cleared and taken off the map, filled
     * with the response's polylines, and handed to `onRouteLoaded`, which shows the details and
     * adds it back.
     */
    private fun itinerarySelected(response: ItineraryResponse) {
        logValue("display ${response.id} : time ${System.currentTimeMillis()}")
        // Each call empties the container, so lines from a previous selection never remain.
        val container = obtainRouteContainer()
        map?.removeMapObject(container)
        io.reactivex.Observable.fromCallable {
            synchronized(lock) {
                container.removeAllMapObjects()
                buildRouteContainer(response, container)
            }
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                onRouteLoaded(response, it)
            }, { e ->
                logValue("route ${response.id} not drawn : ${e.message}")
            })
            .addTo(disposables)
    }

    /**
     * Returns the container registered under "itinerary_selected" after emptying it under the base
     * class lock. Every caller therefore starts from an empty, reused container.
     */
    private fun obtainRouteContainer(): MapContainer {
        return getMapCategoryContainer("itinerary_selected").apply {
            synchronized(lock) {
                removeAllMapObjects()
            }
        }
    }

    /**
     * `i2` is the request code (1 departure, 2 destination) and `i3` the result code. Only
     * RESULT_OK with a non-null intent updates a field.
     */
    override fun onActivityResult(i2: Int, i3: Int, intent: Intent?) {
        super.onActivityResult(i2, i3, intent)
        if (i3 == Activity.RESULT_OK) {
            when (i2) {
                1 -> {
                    if (intent != null) {
                        // Sets both text and tag from the `poi_address` extra; a missing extra
                        // clears both.
                        binding.contentItineraryRemake.itineraryForm.stationDeparture.text = intent.getParcelableExtra<GenericAddress>("poi_address")?.name
                        binding.contentItineraryRemake.itineraryForm.stationDeparture.tag = intent.getParcelableExtra<GenericAddress>("poi_address")
                        // Once the other end is also chosen, submit and refresh are enabled and
                        // the swap icon is tinted black.
                        if (binding.contentItineraryRemake.itineraryForm.stationDestination.tag != null) {
                            binding.contentItineraryRemake.itineraryForm.searchButton.isEnabled = true
                            binding.refreshLayout.isEnabled = true
                            binding.contentItineraryRemake.itineraryForm.ivStationsExchange.colorFilter =
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(this, R.color.black),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                        }
                    }
                }

                // Same as the departure branch, but for the destination; the enabling check reads
                // the departure tag.
                2 -> {
                    if (intent != null) {
                        binding.contentItineraryRemake.itineraryForm.stationDestination.text =
                            intent.getParcelableExtra<GenericAddress>("poi_address")?.name
                        binding.contentItineraryRemake.itineraryForm.stationDestination.tag =
                            intent.getParcelableExtra<GenericAddress>("poi_address")
                        if (binding.contentItineraryRemake.itineraryForm.stationDeparture.tag != null) {
                            binding.contentItineraryRemake.itineraryForm.searchButton.isEnabled = true
                            binding.refreshLayout.isEnabled = true
                            binding.contentItineraryRemake.itineraryForm.ivStationsExchange.colorFilter =
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(this, R.color.black),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Runs the base handling first, then maps each state to the screen. Errors stop the spinner
     * and show the not-found message, and the states not listed are ignored here.
     */
    override fun render(ui: UiState) {
        super.render(ui)
        when (ui) {
            is UiState.Error -> {
                setLoadingVisible(false)
                showErrorSnackbar(this, resources.getString(R.string.itineraires_not_found))
            }

            is UiState.AddressChosen -> showDeparture(ui.address)
            is UiState.ItineraryResults -> showRoutes(ui.form)
            is UiState.Loading -> setLoadingVisible(ui.isLoading)
            else -> {}
        }
    }

    /**
     * Each press undoes one layer, in this order: expanded traffic sheet, visible traffic sheet,
     * details page, expanded results sheet, results list back to the form. Only when none applies
     * does the activity close.
     */
    override fun onBackPressed() {
        if (trafficSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            trafficSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (binding.infoTrafficSlideUp.root.isVisible) {
            binding.infoTrafficSlideUp.root.hide()
        } else if (binding.itinerariesSlideUp.switcher.displayedChild == 1) {
            binding.itinerariesSlideUp.switcher.displayedChild = 0
        } else if (itinerariesSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            itinerariesSheet.state = BottomSheetBehavior.STATE_COLLAPSED

        } else if (binding.itinerariesSlideUp.switcher.displayedChild == 0 && binding.contentItineraryRemake.itineraryForm.root.visibility != View.VISIBLE) {
            // Results are on screen while the form is hidden, so back returns to the form instead
            // of leaving.
            hideItineraryForm()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The toolbar's home arrow follows the same layered back behaviour.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Restores whichever addresses were saved, setting text and tag together; results and submit
     * button state are not restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val start = savedInstanceState.getParcelable<GenericAddress>("fr.torrolix.catp.key-depart")
        val destination = savedInstanceState.getParcelable<GenericAddress>("fr.torrolix.catp.key-destination")
        start?.let {
            binding.contentItineraryRemake.itineraryForm.stationDeparture.text = it.name
            binding.contentItineraryRemake.itineraryForm.stationDeparture.tag = it
        }
        destination?.let {
            binding.contentItineraryRemake.itineraryForm.stationDestination.text = it.name
            binding.contentItineraryRemake.itineraryForm.stationDestination.tag = it
        }
    }

    /**
     * Saves only the tags that are `GenericAddress`; the `as?` cast skips empty fields without
     * throwing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val start = binding.contentItineraryRemake.itineraryForm.stationDeparture.tag as? GenericAddress
        val destination =
            binding.contentItineraryRemake.itineraryForm.stationDestination.tag as? GenericAddress
        start?.let { outState.putParcelable("fr.torrolix.catp.key-depart", it) }
        destination?.let {
            outState.putParcelable(
                "fr.torrolix.catp.key-destination",
                it
            )
        }
    }
}
