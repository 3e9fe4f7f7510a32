/*
 * Drives the app's home screen: a map with a search field, a bottom sheet holding the ticket
 * shortcuts, a sliding-up panel for point-of-interest details and a navigation drawer. The base
 * class emits UiState values into render, which routes each one to a show or load method. Map
 * taps, menu clicks and search results travel the other way as MapAction values through addAction.
 * onCreate wires the listeners and panels and then calls init, which ends by dispatching Refresh;
 * onResume rebuilds the drawer and checks location access each time. The bottomSheet behavior, the
 * binding and the disposables are shared by almost every method.
 */
package fr.torrolix.catp.ui.home

import app.api.AccountApi as TorrolixPassAccount
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.AppConfiguration
import app.util.LocalStorage
import app.util.addAppLink
import app.util.clearWebView
import app.util.toMarkerProperties as getMarkerData
import app.util.getAppVersion as getVersionLabel
import app.util.hide
import app.util.indexOfItem
import app.util.isNotLoggedIn as isHighlightEnabled
import app.util.isNetwork
import app.util.isoDateToSeconds as isoToEpochSeconds
import app.util.launchAppIfInstalled
import app.util.startActivity as launchFrom
import app.util.loadHtml
import logging.Logger
import app.util.openInStore
import app.util.setMargins
import app.util.setupToolbar
import app.util.sendTechnicalInfo as shareLogs
import app.util.show
import app.util.startAnimationIfAny
import app.util.startActivityForResult as startForResult
import app.util.startActivity as startFrom
import app.util.startRefreshing
import app.util.stopRefreshing
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.here.android.mpa.common.CopyrightLogoPosition
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.AndroidXMapFragment
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapMarker
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.RealtimeData
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.repo.model.v2.CGU
import fr.torrolix.catp.ui.cgv.CGVActivity
import fr.torrolix.catp.ui.contact.ContactActivity
import fr.torrolix.catp.ui.deparment.DepartmentActivity
import fr.torrolix.catp.ui.news.NewsActivity
import fr.torrolix.catp.ui.plan.PlanActivity
import fr.torrolix.catp.ui.prices.PricesActivity
import fr.torrolix.catp.ui.rgdp.GDPRActivity
import fr.torrolix.catp.ui.schedules.SchedulesActivity
import fr.torrolix.catp.ui.schedules.SchedulesNoTelvaLixActivity
import fr.torrolix.catp.ui.search.SearchPointsOfInterestActivity
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity
import fr.torrolix.catp.ui.transportondemand.TransportOnDemandActivity
import fr.torrolix.catp.ui.velo.WebViewActivity
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.catp.torrolix.vitalis.R
import com.xwray.groupie.Group as DrawerEntry
import com.xwray.groupie.ExpandableGroup as MenuGroup
import com.xwray.groupie.GroupieAdapter as MenuItemsAdapter
import timber.log.Timber
import ui.menu.DocumentNotification as BadgeProvider
import ui.menu.ExpandableMenuItem
import ui.menu.MenuDrawerItem
import app.checkout.flow.TicketState
import ui.menu.getDocumentIconRes
import ui.menu.withoutUnknownEmpty
import app.checkout.flow.RemoteConfig
import app.util.dpToPx
import app.navigation.openItinerary
import app.map.BaseMapFragment
import app.map.MapAction
import app.map.CategoryState as SelectionState
import app.map.UiState
import app.ticket.util.getLatestDocument
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import androidx.core.content.ContextCompat
import app.itinerary.ui.ChipsData
import app.itinerary.ui.FilterItemAdapter
import app.itinerary.ui.PoiCategoryAdapter
import io.reactivex.schedulers.Schedulers
import androidx.core.content.res.ResourcesCompat
import station.StationRealtimeFragment
import app.ui.binding2.EndingAdsBinding
import app.ui.binding2.CguAlertBinding
import app.ui.binding2.HomeBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.navigation2.toDrawerItemId
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Holds the view state that the base class does not own: the two panels, the drawer entries and
 * the reused address marker. It translates between screen events and MapAction/UiState values.
 */
class HomeActivity : BaseMapFragment<HomeBinding>() {

    /**
     * Assigned only inside buildTicketMenuGroup, so it is set only on configurations where that
     * builder runs (ticketing enabled).
     */
    private lateinit var ticketGroup: MenuGroup
    /**
     * Assigned only when RemoteConfig.isDocumentEnabled is true. The drawer listener that
     * reaches loadUserDocuments is registered in that same branch, so every use of this field
     * comes after it has been set.
     */
    private lateinit var documentSubmenu: MenuDrawerItem

    /**
     * Disposed in onDestroy together with userDisposables; most subscriptions here go to the base
     * class's disposables instead.
     */
    private val lifecycleDisposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Owns the document-status requests from loadUserDocuments, so a pending request is dropped
     * when the activity is destroyed.
     */
    private val userDisposables: CompositeDisposable by lazy { CompositeDisposable() }

    // -1 means no document badge to show
    private val ticketStatusHolder by lazy {
        // Reads the store on every call rather than caching a value, so a refresh of
        // documentSubmenu shows whatever status loadUserDocuments last wrote.
        object : BadgeProvider {
            override fun getIconRes(): Int = TicketState.documentStatus.withoutUnknownEmpty().getDocumentIconRes()
        }
    }

    /**
     * Written from inside the observable in loadPoiCategories, so it changes when that stream
     * runs, not when the method is called.
     */
    private var poiCategories: List<PoiCategory>? = null

    /**
     * Kept weak so that this field does not keep the dialog alive; onNewIntent dismisses it only
     * if get() still returns it.
     */
    private var editNameDialog: WeakReference<DialogFragment>? = null
    /**
     * A single marker is reused for every searched address: showAddress moves it and onNewIntent
     * hides it.
     */
    private val markerLocation: MapMarker by lazy { MapMarker() }
    private val categoryAdapter: PoiCategoryAdapter by lazy {
        // The adapter receives addAction, so category clicks inside it reach the map logic as
        // MapActions.
        PoiCategoryAdapter(this) { addAction(MapAction.SelectCategory(it)) }
    }
    private val filterAdapter by lazy {
        FilterItemAdapter(this)
    }
    private val documentDrawerListener by lazy { createDrawerListener() }

    /**
     * Lazy, so the first access must come after the binding is inflated; setupListeners and the
     * panel helpers all use it afterwards.
     */
    private val bottomSheet: BottomSheetBehavior<FrameLayout> by lazy {
        BottomSheetBehavior.from(binding.activityContentHome.bottomSheetContainer)
    }

    /**
     * 16dp in pixels. It is used as the right and bottom gap of the recenter button and is also
     * added into getBottomOffset.
     */
    private val marginPx: Int by lazy { this.dpToPx(16f) }

    private fun openNewsActivity() {
        startActivity(Intent(this, NewsActivity::class.java))
    }

    private fun openCgvActivity() {
        startActivity(Intent(this, CGVActivity::class.java))
    }

    /**
     * Maps a drawer entry id to its screen or action. Any id not listed falls through to
     * onBackPressed. Whatever branch runs, drawerLayout.a() is called afterwards. The itinerary
     * entry does not open an activity; it dispatches MapAction.Hide().
     */
    private fun handleMenuItem(id: Int) {
        when (id) {
            R.id.item_plans -> openPlanActivity()
            R.id.item_price -> openPricesActivity()
            R.id.item_rgdp -> openGdprActivity()
            R.id.item_cgv -> openCgvActivity()
            R.id.item_contact -> openContactActivity()
            R.id.item_actuality -> openNewsActivity()
            R.id.item_schedule -> openSchedules()
            R.id.item_trad -> openTransportOnDemand()
            R.id.item_itinerary -> addAction(MapAction.Hide())
            R.id.item_infostrafic -> openTrafficInfos()
            R.id.item_departments -> openDepartmentActivity()
            R.id.item_book_velo -> openWebView(getString(R.string.url_book_velo))
            R.id.item_karos -> openOrInstallApp(getString(R.string.id_app_karos))
            R.id.item_yelo_at_night -> openWebView(getString(R.string.url_yelo_at_night))
            R.id.item_self_service_yelo -> openOrInstallApp(getString(R.string.id_app_bike_yelo))
            R.id.item_yelo_mobile -> openYeloMobile()
            R.id.item_favorite -> openPointsOfInterestSearch()
            else -> onBackPressed()
        }
        binding.drawerLayout.closeDrawers()
    }

    /**
     * Only the awb callback does anything. The first matching case wins, so a logged-in user with
     * documents enabled gets a fresh fetch. Otherwise, when the badge is -1, the entry is only
     * redrawn.
     */
    private fun createDrawerListener() = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(p0: View) {
        }

        override fun onDrawerClosed(p0: View) {
            when {
                TorrolixPassAccount.isLogged() && RemoteConfig.isDocumentEnabled -> {
                    loadUserDocuments()
                }
                ticketStatusHolder.getIconRes() == -1 -> {
                    documentSubmenu.notifyChanged()
                }
            }
        }

        override fun onDrawerStateChanged(newState: Int) {
        }
    }

    /**
     * Stores the categories and builds their map containers inside fromCallable. Each emitted list
     * is then added to the map in onNext; if getMap() returns null, nothing is added. Errors are
     * only logged. The subscription is tied to the base class's disposables.
     */
    private fun loadPoiCategories(poiCategories: List<PoiCategory>) {
        Observable
            .fromCallable {
                // Stored here rather than at call time, so the field only changes once the stream
                // actually runs.
                this.poiCategories = poiCategories
                buildCategoryContainers(poiCategories)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { list ->
                    map?.addMapObjects(list)
                }
            ).addTo(disposables)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing ContactActivity in the task and removes the
     * activities above it, instead of stacking a second copy. The same pair is used for plans,
     * prices, traffic info and on-demand transport.
     */
    private fun openContactActivity() {
        val intent = Intent(this, ContactActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
    }

    /**
     * Builds a generic VIEW intent; the system chooses the handling app from the URI's scheme.
     */
    private fun buildLinkIntent(link: String): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
        }
    }

    private fun openDepartmentActivity() {
        startActivity(Intent(this, DepartmentActivity::class.java))
    }

    /**
     * Inflates the drawer XML into a MenuBuilder (a restricted AppCompat class, hence the lint
     * suppression). Each visible item becomes a MenuDrawerItem whose click calls handleMenuItem
     * with that item's id. The same pass also rebrands the toolbar for a selected department. Both
     * setupDrawerMenu and setupNavigation call this, so that branding is reapplied on every
     * resume.
     */
    @SuppressLint("RestrictedApi")
    private fun buildDrawerMenuItems(): List<MenuDrawerItem> {
        val menu = MenuBuilder(this)
        MenuInflater(this).inflate(R.menu.drawer_view, menu)

        val menuItems = menu.visibleItems.map { menuItem ->
            if (isNetwork("rochelle")) {
                MenuDrawerItem(
                    menuItem.title.toString(),
                    menuItem.icon,
                    menuItem.itemId,
                    false,
                    menuItem.itemId == R.id.item_self_service_yelo || menuItem.itemId == R.id.item_yelo_mobile
                ) {
                    handleMenuItem(menuItem.itemId)
                }
            } else {
                MenuDrawerItem(
                    menuItem.title.toString(),
                    menuItem.icon,
                    menuItem.itemId
                ) {
                    handleMenuItem(menuItem.itemId)
                }
            }
        }.toMutableList()

        // Runs only when POIs are enabled and a department is stored. The department entry's title
        // becomes "Département: " followed by the department name, and the toolbar swaps its plain
        // logo for the department group with its name and two logos.
        if (AppConfiguration.isPoiEnabled() && LocalStorage.department.isKnown) {
            menuItems.find { menuItem ->
                menuItem.itemId == R.id.item_departments
            }?.let { menuItem ->
                menuItem.title = String.format("Département: %s", LocalStorage.department.name)
            }
            binding.activityContentHome.appBarLayoutTicket.logoDepartmentGroup.show()
            binding.activityContentHome.appBarLayoutTicket.toolbarLogo.hide()
            binding.activityContentHome.appBarLayoutTicket.departmentName.text = LocalStorage.department.name
            // Looks up the drawable by name at runtime rather than through R, so the drawable must
            // exist under that exact name in this package.
            val mapLogo =
                resources.getIdentifier(
                    "selector_map_full",
                    "drawable",
                    packageName
                )
            binding.activityContentHome.appBarLayoutTicket.regionLogo.setImageDrawable(
                ResourcesCompat.getDrawable(resources, mapLogo, null)
            )
            binding.activityContentHome.appBarLayoutTicket.departmentLogo.setImageDrawable(
                ResourcesCompat.getDrawable(resources, LocalStorage.department.getLogoRes(this), null)
            )
        }

        // The contact entry is matched by its displayed title, not its id, so a change in the
        // string resource would stop this binder from attaching. A long press shares the logs;
        // returning true marks the long press as consumed.
        menuItems.find { menuItem ->
            menuItem.title == getString(R.string.menu_button_contact)
        }?.customBinder = { itemBinding, _ ->
            itemBinding.root.setOnLongClickListener {
                shareLogs(this).addTo(disposables)
                true
            }
        }

        return menuItems
    }

    /**
     * launchAppIfInstalled reports whether a launch happened; on false, the store page for the
     * same package is opened instead.
     */
    private fun openOrInstallApp(packageName: String) {
        if (!launchAppIfInstalled(packageName)) {
            openInStore(packageName)
        }
    }

    /**
     * Rebuilds the ticket section each time it is called and stores it in ticketGroup. Every entry
     * opens the ticket screen on its own route string and then calls awe(Gravity.START) on the
     * drawer. The profile and purchases entries take their fourth flag from isHighlightEnabled().
     * The tutorial entry is added only when logged in, and that check happens at build time, so
     * the onResume rebuild picks up a login change.
     */
    private fun buildTicketMenuGroup(): MenuGroup {
        ticketGroup = MenuGroup(ExpandableMenuItem({ }, { _, _ -> }))
        ticketGroup.add(
            MenuDrawerItem(
                R.string.menu_label_accueil_base,
                R.drawable.menu_tickets_air,
                true,
                false
            ) {
                openVirtualTicket("fr.torrolix.catp.my_tickets")
                binding.drawerLayout.closeDrawer(Gravity.START)
            }
        )
        ticketGroup.add(
            MenuDrawerItem(
                R.string.menu_label_shop_base,
                R.drawable.ic_menu_shop,
                true,
                false
            ) {
                openVirtualTicket("fr.torrolix.catp.shop")
                binding.drawerLayout.closeDrawer(Gravity.START)
            }
        )
        ticketGroup.add(
            MenuDrawerItem(
                R.string.menu_label_profile_profiling,
                R.drawable.menu_tickets_profil,
                true,
                isHighlightEnabled()
            ) {
                openVirtualTicket("fr.torrolix.catp_profil")
                binding.drawerLayout.closeDrawer(Gravity.START)
            }
        )

        // The documents entry carries ticketStatusHolder as its badge source. The drawer listener
        // that refreshes it is registered only here, alongside the assignment of documentSubmenu.
        if (RemoteConfig.isDocumentEnabled) {
            documentSubmenu = MenuDrawerItem(
                R.string.menu_label_docs,
                R.drawable.menu_tickets_documents,
                ticketStatusHolder,
                true
            ) {
                openVirtualTicket("fr.torrolix.catp_document")
                binding.drawerLayout.closeDrawer(Gravity.START)
            }
            ticketGroup.add(documentSubmenu)
            binding.drawerLayout.removeDrawerListener(documentDrawerListener)
            binding.drawerLayout.addDrawerListener(documentDrawerListener)
        }

        ticketGroup.add(
            MenuDrawerItem(
                R.string.menu_label_purchases_base,
                R.drawable.ptk_icon_historic_purchases,
                true,
                isHighlightEnabled()
            ) {
                openVirtualTicket("fr.torrolix.catp.last_buy")
                binding.drawerLayout.closeDrawer(Gravity.START)
            }
        )

        if (TorrolixPassAccount.isLogged()) {
            ticketGroup.add(
                MenuDrawerItem(
                    R.string.menu_label_tutorial,
                    R.drawable.menu_picto_tuto,
                    true,
                    false
                ) {
                    openVirtualTicket("fr.torrolix.catp.tutorials")
                    binding.drawerLayout.closeDrawer(Gravity.START)
                }
            )
        }

        return ticketGroup
    }

    /**
     * The chosen address comes back through onActivityResult under REQUEST_CODE_SEARCH_POI.
     */
    private fun openPointsOfInterestSearch() {
        startActivityForResult(
            SearchPointsOfInterestActivity.newIntent(this, false, true, true),
            REQUEST_CODE_SEARCH_POI
        )
    }

    /**
     * Shows the location panel and makes its dismiss button hide it. The allow button is wired by
     * checkLocationPermission after this call, because its action depends on which check failed.
     */
    private fun showRationalPermissionPanel() {
        binding.activityContentHome.viewRationalPermission.animatedIcon.startAnimationIfAny()
        binding.activityContentHome.viewRationalPermission.root.show()
        binding.activityContentHome.viewRationalPermission.rationalPermissionClose.setOnClickListener {
            binding.activityContentHome.viewRationalPermission.root.hide()
        }
    }

    private fun openPlanActivity() {
        val intent = Intent(this, PlanActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
    }

    private fun openPricesActivity() {
        val intent = Intent(this, PricesActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
    }

    /**
     * Shows nothing when supportFragmentManager.G0() is true. Otherwise it shows a new
     * StationRealtimeFragment under the tag "fragment_edit_name" and keeps a weak handle so
     * onNewIntent can dismiss it.
     */
    private fun showEditNameDialog() {
        if (!supportFragmentManager.isStateSaved) {
            val stationRealtimeFragment = StationRealtimeFragment.newInstance()
            stationRealtimeFragment.show(supportFragmentManager, "fragment_edit_name")
            editNameDialog = WeakReference(stationRealtimeFragment)
        }
    }

    private fun openGdprActivity() {
        startActivity(Intent(this, GDPRActivity::class.java))
    }

    /**
     * A null station is ignored. Otherwise the station is shown on the map as an address through
     * ShowAddress, then the realtime dialog is opened.
     */
    private fun showStationDetails(
        station: Station?,
        realTime: kotlin.collections.Map<String, List<RealtimeData>>?,
        infosTraffic: List<TrafficInfo>?
    ) {
        if (station != null) {
            addAction(MapAction.ShowAddress(GenericAddress(station)))
            showEditNameDialog()
        }
    }

    /**
     * Returns the screen to its ticket mode: the bottom-sheet calls run only when bottomSheet.getState()
     * is not STATE_COLLAPSED, the POI panel is hidden, and the recenter button and ticket layout
     * reappear. It undoes showPoiPanel.
     */
    private fun hideTicketPanel() {
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
            bottomSheet.setHideable(false)
        }
        binding.activityContentHome.slidingLayout.panelState = PanelState.HIDDEN
        binding.activityContentHome.viewPoiDetailsPanel.root.hide()
        binding.activityContentHome.centerCurrentLocationFAB.visibility = View.VISIBLE
        binding.activityContentHome.ticketLayout.show()
    }

    /**
     * AppConfiguration.isContainsRealtime selects SchedulesActivity; any other case opens the no-next-passage variant.
     * The station name may be null, and it is passed through unchanged.
     */
    private fun openSchedules(station: String? = null) {
        if (AppConfiguration.isContainsRealtime) {
            SchedulesActivity.newIntent(this, station).launchFrom(this)
        } else {
            SchedulesNoTelvaLixActivity.createIntent(this, station).launchFrom(this)
        }
    }

    /**
     * Puts the POI panel in COLLAPSED. The sliding-panel listener therefore shows the details
     * header with the up arrow and the recenter button, while the ticket layout is hidden.
     */
    private fun showPoiPanel() {
        bottomSheet.setHideable(true)
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
        binding.activityContentHome.viewPoiDetailsPanel.root.show()
        binding.activityContentHome.slidingLayout.panelState = PanelState.COLLAPSED
        binding.activityContentHome.ticketLayout.hide()
    }

    /**
     * Called by the base class to mirror its loading flag in the pull-to-refresh indicator.
     */
    override fun setLoadingVisible(value: Boolean) {
        if (value) {
            binding.activityContentHome.refreshLayout.startRefreshing()
        } else {
            binding.activityContentHome.refreshLayout.stopRefreshing()
        }
    }

    /**
     * Redraws the entry first so the badge reflects the store before the request runs, then
     * fetches the documents for RemoteConfig.getUserId(). The response is reduced to one
     * DocumentStatus, saved, and the entry is redrawn again. A request error is only logged and
     * leaves the stored status untouched.
     */
    private fun loadUserDocuments() {
        documentSubmenu.notifyChanged()
        TorrolixPassAccount
            .getUserDocuments(RemoteConfig.networkIdString)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val documents = response.body!!.documents
                // Any exception while converting the list, including a null documents list hitting
                // the !! inside this try, ends as DocumentStatus.UNDEFINED instead of aborting the
                // update.
                val status = try {
                    documents!!.getLatestDocument().documentStatus
                } catch (e: Exception) {
                    Timber.e(e)
                    DocumentStatus.UNDEFINED
                }
                TicketState.documentStatus = status
                // The seen flag is cleared only when the status differs from the last seen one.
                // For example, a last seen status of X and a new status of Y calls
                // setStatusSeen(false); if the new status is X again, the flag is left as it was.
                if (TicketState.pendingStatus != status) {
                    TicketState.ready = false
                }
                documentSubmenu.notifyChanged()
            }, { t ->
                Timber.e(t)
            })
            .addTo(userDisposables)
    }

    /**
     * Uses the plain search intent but the same request code as openPointsOfInterestSearch, so
     * both results go through one onActivityResult branch. The s argument is not passed on.
     */
    private fun openSearchPoi(s: String? = null) {
        SearchPointsOfInterestActivity.newIntent(this)
            .startForResult(this, REQUEST_CODE_SEARCH_POI)
    }

    /**
     * Rebuilds the whole drawer on every resume so that entries depending on login or remote
     * config are current. It mirrors the adapter assembly in setupNavigation, then swaps the
     * adapter in with true, which removes and recycles the views already bound.
     */
    private fun setupDrawerMenu() {
        val navAdapter = MenuItemsAdapter()
        navAdapter.addAll(buildDrawerMenuItems())

        if (isNetwork("evreux")) {
            navAdapter.addAppLink(this)
        }

        if (AppConfiguration.isTicketEnabled) {
            // The ticket group is inserted at the position of the itinerary entry, which is found
            // by its title text. The voucher entry, when enabled, is appended at the end.
            val index = navAdapter.indexOfItem(getString(R.string.menu_button_itineraires))
            navAdapter.add(index, buildTicketMenuGroup())
        }
        if (AppConfiguration.isVoucherEnabled) {
            navAdapter.add(buildVoucherMenuItem())
        }

        binding.menuRecyclerView.swapAdapter(navAdapter, true)
    }

    /**
     * Translates the route string into the ticket screen's destination. With no arguments it opens
     * the "fr.torrolix.catp.my_tickets" route with onFinishedPayment false.
     */
    private fun openVirtualTicket(url: String = "fr.torrolix.catp.my_tickets", onFinishedPayment: Boolean = false) {
        val intent = VirtuelTicketActivity.createIntent(this, url.toDrawerItemId())
        intent.putExtra("onFinishedPayment", onFinishedPayment)
        intent.launchFrom(this)
    }

    /**
     * Writes the address name into the search field and moves the shared marker to the address.
     * The camera animates to the point even when getMap() is null and the marker could not be
     * added.
     */
    private fun showAddress(address: GenericAddress) {
        with(binding.activityContentHome) {
            homeSearchInput.setText(address.name)
            markerLocation.apply {
                setCoordinate(GeoCoordinate(address.latitude, address.longitude))
                setVisible(true)
            }
            map?.addMapObject(markerLocation)
        }
        centerOnPosition(address.latitude, address.longitude)
    }

    /**
     * Chooses one of three header looks. Example: available 3 with in-use null takes the second
     * branch and shows "3" with header_ticket_nb. Available 0 with in-use null also takes the
     * second branch, but leaves the count and icon as they were. In-use 2 takes the third branch
     * with the animated in-use icon.
     */
    private fun updateTicketHeader(
        haveValidTickets: Boolean,
        ticketsAvailable: Int?,
        ticketInUse: Int?
    ) {
        val ticketCount = binding.activityContentHome.appBarLayoutTicket.ticketCount

        // True only when both counts are exactly zero; a null count never satisfies it, so null
        // values fall to the later branches.
        fun checkCount() = ticketsAvailable == 0 && ticketInUse == 0
        when {
            !AppConfiguration.isTicketEnabled || !haveValidTickets || checkCount() -> {
                binding.activityContentHome.appBarLayoutTicket.toolbarTicket.hide()
                ticketCount.hide()
            }
            ticketInUse == null || ticketInUse == 0 -> {
                binding.activityContentHome.appBarLayoutTicket.toolbarTicket.show()
                // When available is null or 0, the count view and the icon keep whatever state an
                // earlier call left them in.
                if (ticketsAvailable != null && ticketsAvailable != 0) {
                    ticketCount.show()
                    ticketCount.text = ticketsAvailable.toString()
                    binding.activityContentHome.appBarLayoutTicket.toolbarTicket.setImageResource(R.drawable.header_ticket_nb)
                }
            }
            else -> {
                binding.activityContentHome.appBarLayoutTicket.toolbarTicket.show()
                binding.activityContentHome.appBarLayoutTicket.toolbarTicket.setImageResource(R.drawable.header_ticket_en_cours)
                ticketCount.hide()
                binding.activityContentHome.appBarLayoutTicket.toolbarTicket.startAnimationIfAny()
            }
        }
    }

    private fun openTrafficInfos() {
        val intent = Intent(this, TrafficInfosActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
    }

    private fun openTransportOnDemand() {
        val intent = Intent(this, TransportOnDemandActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
    }

    /**
     * The target reads the URL from the "SHOW_URL_KEY" extra. This opener calls startActivity
     * directly rather than going through startFrom.
     */
    private fun openWebView(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("SHOW_URL_KEY", url)
        startActivity(intent)
    }

    /**
     * Tries three targets in order. First a custom-scheme deep link; if starting it throws for any
     * reason, it falls back to the launch intent of a fixed package. If that package is not
     * installed, it uses the market: scheme page for the package, and if no app handles market:,
     * it uses the web store page.
     */
    private fun openYeloMobile() {
        fun startYeloIntent(): Boolean {
            return try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("yelomobile://yelomobile")).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
                true
            } catch (e: Exception) {
                Logger.logException(e)
                false
            }
        }

        if (!startYeloIntent()) {
            var intent = packageManager.getLaunchIntentForPackage("com.yelomobile.larochelle")
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity, which is what triggers the store fallback.
            if (intent == null) {
                intent = Intent(
                    Intent.ACTION_VIEW
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse("market://details?id=com.yelomobile.larochelle")
                }
            }
            try {
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.yelomobile.larochelle")
                    )
                )
            }
        }
    }

    /**
     * Kept as a named step for the close button and the back handling; it performs exactly what
     * hideTicketPanel does.
     */
    private fun collapsePanel() {
        hideTicketPanel()
    }

    /**
     * Handles one layer per press, checking in priority order. The first branch depends on
     * drawerLayout.v(Gravity.START); after it, an expanded POI panel collapses and a collapsed one
     * hides and restores the ticket layout. Example: with the panel expanded and the first check
     * false, the first press collapses it and the second hides it. A third press reaches super
     * only while the shortcuts stay visible.
     */
    override fun onBackPressed() {
        when {
            binding.drawerLayout.isDrawerOpen(Gravity.START) -> binding.drawerLayout.closeDrawer(Gravity.START)
            binding.activityContentHome.slidingLayout.panelState == PanelState.EXPANDED -> {
                binding.activityContentHome.slidingLayout.panelState = PanelState.COLLAPSED
            }
            // Same bottom-sheet reset as hideTicketPanel, but the recenter button's visibility is
            // left to the sliding-panel listener.
            binding.activityContentHome.slidingLayout.panelState == PanelState.COLLAPSED -> {
                binding.activityContentHome.slidingLayout.panelState = PanelState.HIDDEN
                if (bottomSheet.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    bottomSheet.setHideable(false)
                }
                binding.activityContentHome.viewPoiDetailsPanel.root.hide()
                binding.activityContentHome.ticketLayout.show()
            }
            binding.activityContentHome.homeShortcuts.root.visibility == View.GONE -> {
                collapsePanel()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Acts only on a successful search result that carries data. A stop (isStation) selects its
     * stop by stopId; any other address is shown as a plain address. A cancelled search or a
     * missing "poi_address" extra does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SEARCH_POI && data != null && resultCode == Activity.RESULT_OK) {
            val poiAddress = data.getParcelableExtra<GenericAddress>("poi_address")
            if (poiAddress != null) {
                if (poiAddress.isStation) {
                    addAction(MapAction.SelectStop(poiAddress.stopId))
                } else {
                    addAction(MapAction.ShowAddress(poiAddress))
                }
            }
        }
    }

    /**
     * The order matters: the redirect extras are handled first, then the listeners and the sliding
     * panel are set up before the action bar. init() runs last and dispatches the first Refresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag is cleared on the stored intent before redirecting, so later reads of this
        // intent no longer trigger the ticket screen.
        if (intent.getBooleanExtra("isRedirectToTicket", false)) {
            intent.putExtra("isRedirectToTicket", false)
            openVirtualTicket()
        }

        // Any string under this extra is parsed as a URI and opened with a VIEW intent through
        // buildLinkIntent.
        intent.getStringExtra("REDIRECT_NAVIGATOR")
            ?.let { deeplink ->
                startActivity(buildLinkIntent(deeplink))
            }

        Timber.d("module network id = " + RemoteConfig.networkId)
        setupListeners()
        setupSlidingPanel()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The home icon is set to ic_menu here; onOptionsItemSelected answers its press by calling
        // D(Gravity.START) on the drawer.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)
        init()
    }

    /**
     * Both local containers are disposed before the base teardown, so pending document requests
     * and other subscriptions stop delivering to destroyed views.
     */
    override fun onDestroy() {
        lifecycleDisposables.dispose()
        userDisposables.dispose()
        super.onDestroy()
    }

    /**
     * Lets the base class see the selection first. It then handles the first marker that has
     * marker data, a type other than "-2", and a visible map object for its key. Type "-1" selects
     * a stop by id; any other type is treated as a POI, whose id must parse as an Int. It returns
     * true after that marker and ignores the remaining objects, or returns false if none qualify.
     */
    override fun onMapObjectsSelected(objects: MutableList<ViewObject>): Boolean {
        super.onMapObjectsSelected(objects)
        for (`object` in objects) {
            if (`object` is MapMarker) {
                val data = `object`.getMarkerData()
                if (data != null) {
                    val objectFocus = data.categoryId
                    val itemMarker = getMapCategoryContainer(data.categoryLabel)
                    if (objectFocus != "-2" && itemMarker.isVisible) {
                        if (objectFocus == "-1") {
                            addAction(MapAction.SelectStop(data.id))
                        } else {
                            // The old description is cleared before the new POI is requested, so
                            // stale content is not visible while the selection is loading.
                            binding.activityContentHome.viewPoiDetailsPanel.viewPoiDescription.clearWebView()
                            addAction(MapAction.SelectPoi(data.id.toInt()))
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * When a new intent reaches this existing instance, the screen is reset: the address marker is
     * hidden, the search text is emptied, MapAction.Back() is dispatched, the panels return to
     * ticket mode, and the realtime dialog is dismissed if it still exists.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        markerLocation.setVisible(false)
        binding.activityContentHome.homeSearchInput.setText("")
        addAction(MapAction.Back())
        hideTicketPanel()
        editNameDialog?.get()?.dismiss()
    }

    /**
     * Only the toolbar home item is handled here; every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            binding.drawerLayout.openDrawer(Gravity.START)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The drawer is rebuilt and location access is rechecked on every resume, so coming back from
     * the settings screens or from a login updates both. MapAction.Pause() is dispatched each
     * time.
     */
    override fun onResume() {
        super.onResume()
        setupDrawerMenu()
        addAction(MapAction.Pause())
        checkLocationPermission()
    }

    /**
     * The base class renders each state first, then this activity applies the screen-specific
     * part; every UiState subtype maps to exactly one helper.
     */
    override fun render(ui: UiState) {
        super.render(ui)
        when (ui) {
            is UiState.Address -> {
                showAddress(ui.address)
            }
            is UiState.AddressLoaded -> {
                openItinerary(this, ui.address)
            }
            is UiState.AddressDetail -> {
                showAddFavoriteDialog(ui.address)
            }
            is UiState.PoiCategories -> {
                loadPoiCategories(ui.poiCategories)
            }
            is UiState.PoiCategoryList -> {
                loadPoiCategories(ui.poiCategories)
                addAction(MapAction.ShowFilters(ui.poiCategories))
            }
            is UiState.PoiSelected -> {
                showPoiDetails(ui.poi)
            }
            is UiState.StationsWithState -> {
                loadMapContainer(ui)
            }
            is UiState.TrafficInfos -> {
                openTrafficInfos()
            }
            is UiState.StationSelected -> {
                openSchedules(ui.station.name)
            }
            is UiState.StationRealtime -> {
                showStationDetails(ui.station, ui.realTime, ui.infosTraffic)
            }
            is UiState.TermsOfUse -> {
                // The stored code defaults to 0 and the first-start flag defaults to true, so a
                // fresh install always falls through to the dialog.
                val cachedCode = ScoopApplication.preferences.getLong("fr.torrolix.scoop.cgu_code", 0L)
                val isFirstStart = ScoopApplication.preferences.getBoolean("fr.torrolix.scoop.first_start", true)
                // The dialog is skipped only after a previous acceptance and only when the stored
                // epoch-seconds value equals this CGU code converted the same way. A null code, a
                // different code, or a first start all show the dialog.
                if (!isFirstStart) {
                    val cguCode = ui.cgu.updated_at
                    if (cguCode != null && cachedCode == cguCode.isoToEpochSeconds()) {
                        return
                    }
                }
                showCguDialog(ui.cgu)
            }
            is UiState.SelectablePoiCategories -> {
                loadItineraries(ui)
            }
            is UiState.TicketsStatus -> {
                updateTicketHeader(
                    ui.haveValidTickets,
                    ui.ticketsAvailable,
                    ui.ticketInUse
                )
            }
            else -> {}
        }
    }

    /**
     * A null or empty description does nothing, so the panel and camera stay as they were.
     * Otherwise the web view's history and content are cleared before loading the HTML, the panel
     * opens, and the camera moves linearly to the POI's coordinates taken from the with block.
     */
    private fun showPoiDetails(poi: Poi) {
        with(poi) {
            if (!TextUtils.isEmpty(poi.description)) {
                binding.activityContentHome.viewPoiDetailsPanel.viewPoiDescription.clearHistory()
                binding.activityContentHome.viewPoiDetailsPanel.viewPoiDescription.clearWebView()
                binding.activityContentHome.viewPoiDetailsPanel.viewPoiDescription.loadHtml(poi.description!!)
                showPoiPanel()
                centerOnPosition(latitude, longitude, Map.Animation.LINEAR)
            }
        }
    }

    /**
     * With ticketing enabled, the shortcut opens the shop route and the toolbar ticket icon opens
     * the default tickets route. With it disabled, the shortcut is hidden and no listeners are
     * set.
     */
    private fun setupTicketAccess() {
        val isEnabled = AppConfiguration.isTicketEnabled
        if (isEnabled) {
            binding.activityContentHome.ticketAccess.root.show()
            binding.activityContentHome.ticketAccess.root.setOnClickListener { openVirtualTicket("fr.torrolix.catp.shop") }
            binding.activityContentHome.appBarLayoutTicket.toolbarTicket.setOnClickListener { openVirtualTicket() }
        }
        if (!isEnabled) {
            binding.activityContentHome.ticketAccess.root.hide()
        }
    }

    private fun setupListeners() {
        with(binding.activityContentHome) {
            window.decorView.post {
                val layoutParams = space.layoutParams
                layoutParams.height = ticketLayout.height
                space.layoutParams = layoutParams
                val bottomOffset = getBottomOffset()
                val ticketLayoutHeight = ticketLayout.height
                bottomSheet.setPeekHeight(bottomOffset)
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
                centerCurrentLocationFAB.setMargins(0, 0, marginPx, marginPx + max(ticketLayoutHeight, bottomOffset))
                val fragment = supportFragmentManager.findFragmentById(R.id.map_fragment)
                if (fragment is AndroidXMapFragment) {
                    fragment.setCopyrightLogoPosition(CopyrightLogoPosition.TOP_RIGHT)
                    fragment.setCopyrightMargin(homeSearchInput.height + marginPx)
                }
            }
            // Content changes such as filter chips appearing change getBottomOffset(). The offset
            // is re-applied only when it differs from bottomSheet.getPeekHeight(). The button then sits above
            // either the full content height (when bottomSheet.getState() is STATE_EXPANDED) or the new
            // offset.
            dragView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val peekHeight = bottomSheet.getPeekHeight()
                val contentHeight = dragView.height
                val bottomOffset = getBottomOffset()
                if (peekHeight != bottomOffset) {
                    bottomSheet.setPeekHeight(bottomOffset)
                    if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        centerCurrentLocationFAB.setMargins(0, 0, marginPx, marginPx + contentHeight)
                    } else {
                        centerCurrentLocationFAB.setMargins(0, 0, marginPx, marginPx + bottomOffset)
                    }
                }
            }
            bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bs: View, f: Float) {
                    // NaN and negative offsets are ignored, so the button never drops below its
                    // collapsed spacing while the sheet moves downward.
                    if (f.isNaN() || f < 0) {
                        return
                    }
                    // Interpolates linearly between bottomSheet.getPeekHeight() at 0 and the container height
                    // at 1. Example: container 1000, Y() 400 and f 0.5 give (600 × 0.5) + 400 =
                    // 700, plus marginPx.
                    val bottomMargin =
                        ((bottomSheetContainer.height - bottomSheet.getPeekHeight()) * f + bottomSheet.getPeekHeight()).toInt()
                    centerCurrentLocationFAB.setMargins(0, 0, marginPx, bottomMargin + marginPx)
                }

                override fun onStateChanged(
                    bottomSheet: View,
                    i: Int
                ) {
                    // The spacer is removed only while fully expanded; every other state restores
                    // it.
                    if (i == BottomSheetBehavior.STATE_EXPANDED) {
                        clickMask.visibility = View.GONE
                    } else {
                        clickMask.visibility = View.VISIBLE
                    }
                }
            })
            // Tapping the logo always returns the screen to ticket mode, whatever panel is open.
            appBarLayoutTicket.toolbarLogo.setOnClickListener {
                hideTicketPanel()
            }
        }
    }

    /**
     * Sums the stacked views at the bottom plus one margin. Before layout, every height is zero,
     * so the result is just marginPx.
     */
    private fun getBottomOffset(): Int =
        with(binding.activityContentHome) {
            homeSearchInput.height + filtersRecyclerView.height + ticketLayout.height + marginPx
        }

    /**
     * Any exception from the location service counts as GPS off, which makes
     * checkLocationPermission show the settings prompt.
     */
    private fun isGpsEnabled(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ignored: Exception) {
            // ignored
        }
        return gpsEnabled
    }

    /**
     * The POI panel starts hidden. The listener registered through h keeps the header, the arrow
     * and the recenter button in step with the panel: expanded hides the header and button,
     * collapsed shows them, and dragging only hides the button. Other states leave everything
     * unchanged.
     */
    private fun setupSlidingPanel() {
        binding.activityContentHome.slidingLayout.scrollBarSize = 30
        binding.activityContentHome.slidingLayout.panelState = PanelState.HIDDEN
        binding.activityContentHome.slidingLayout.isNestedScrollingEnabled = true
        binding.activityContentHome.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
            }

            override fun onPanelStateChanged(
                panel: View, previousState: PanelState, newState: PanelState
            ) {
                when (newState) {
                    PanelState.EXPANDED -> {
                        binding.activityContentHome.viewPoiDetailsPanel.header.visibility = View.GONE
                        binding.activityContentHome.viewPoiDetailsPanel.panelStationDetailsImage.setImageResource(R.drawable.arrow_down)
                        binding.activityContentHome.centerCurrentLocationFAB.visibility = View.GONE
                    }
                    PanelState.COLLAPSED -> {
                        binding.activityContentHome.viewPoiDetailsPanel.header.visibility = View.VISIBLE
                        binding.activityContentHome.viewPoiDetailsPanel.panelStationDetailsImage.setImageResource(R.drawable.arrow_up)
                        binding.activityContentHome.centerCurrentLocationFAB.visibility = View.VISIBLE
                    }
                    PanelState.DRAGGING -> {
                        binding.activityContentHome.centerCurrentLocationFAB.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Builds one map container for all stations. Once it has been added,
     * MapAction.HighlightCategory("around_label_stop") is dispatched so the state layer knows
     * stops are on the map.
     */
    private fun loadMapContainer(data: UiState.StationsWithState) {
        Observable
            .fromCallable { buildStationContainer(data.stations) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { mapContainer ->
                map?.addMapObject(mapContainer)
                addAction(MapAction.HighlightCategory("around_label_stop"))
            }.addTo(disposables)
    }

    /**
     * Shows the progress bar and drops the "around_label_lines" category. The category list
     * receives every remaining category; the filter chips receive only the SELECTED ones. Example:
     * lines, A selected and B unselected give the list A, B and a single chip A. The adapters are
     * notified and the bar is hidden once the stream completes.
     */
    private fun loadItineraries(data: UiState.SelectablePoiCategories) {
        binding.activityContentHome.homeProgressBar.show()
        Observable
            .fromCallable {
                val categories = data.poiCategories.filter { it.poiCategory.id != "around_label_lines" }
                updateCategoryVisibility(categories)
                categories
            }
            // One serial thread, so the states apply in the order the translator emits them.
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { categories ->
                binding.activityContentHome.homeProgressBar.hide()
                categoryAdapter.setPois(categories)
                filterAdapter.setItems(
                    categories
                        .filter { it.selected == SelectionState.SELECTED }
                        .map { ChipsData(it.poiCategory.label, it.poiCategory.icon) }
                )
                categoryAdapter.notifyDataSetChanged()
                filterAdapter.notifyDataSetChanged()
            }.addTo(disposables)
    }

    /**
     * The base class calls the returned lambda when a location is needed; the request itself goes
     * through the MapAction flow.
     */
    override fun createStateHolder(): () -> Unit = {
        addAction(MapAction.LocationRequested())
    }

    /**
     * Gives the base class the inflater for this screen's binding, which backs every binding
     * access here.
     */
    override val bindingInflater: (LayoutInflater) -> HomeBinding = HomeBinding::inflate

    /**
     * Makes the logo visible with the given resource, then lets setupToolbar arrange the
     * department views around it.
     */
    override fun initToolBarWithLogo(logoRes: Int) {
        with(binding.activityContentHome.appBarLayoutTicket) {
            toolbarLogo.visibility = View.VISIBLE
            toolbarLogo.setImageResource(logoRes)
            setupToolbar(this@HomeActivity,
                toolbar,
                toolbarLogo,
                logoDepartmentGroup,
                departmentName,
                regionLogo,
                departmentLogo,
                this@HomeActivity
            )
        }
    }

    /**
     * Runs once from onCreate, after the bottom-sheet and panel listeners exist. The
     * MapAction.Refresh() dispatched at the end starts the state updates that render consumes.
     */
    fun init() {
        setupTicketAccess()
        setupPoiPanelListeners()
        binding.activityContentHome.viewPoiDetailsPanel.poiPanelClose.setOnClickListener {
            collapsePanel()
        }
        setupRecyclers()
        binding.activityContentHome.homeSearchInput.setOnClickListener {
            openSearchPoi()
        }
        setupPlaceholder()
        setupRecenterButton()
        setupNavigation()
        addAction(MapAction.Refresh())
    }

    /**
     * Sets up the drawer for the first time: a click on navigationView.awg(0) calls
     * drawerLayout.a(). The same entries as setupDrawerMenu are assembled and assigned directly,
     * the item animator is passed 0L through p, and the version label is filled in.
     */
    private fun setupNavigation() {
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.getHeaderView(0).setOnClickListener {
            binding.drawerLayout.closeDrawers()
        }
        binding.menuRecyclerView.layoutManager = LinearLayoutManager(this)
        val navAdapter = MenuItemsAdapter()
        navAdapter.addAll(buildDrawerMenuItems())

        if (isNetwork("evreux")) {
            navAdapter.addAppLink(this)
        }

        if (AppConfiguration.isTicketEnabled) {
            val index = navAdapter.indexOfItem(getString(R.string.menu_button_itineraires))
            navAdapter.add(index, buildTicketMenuGroup())
        }
        if (AppConfiguration.isVoucherEnabled) {
            navAdapter.add(buildVoucherMenuItem())
        }

        binding.menuRecyclerView.adapter = navAdapter
        binding.menuRecyclerView.itemAnimator?.setChangeDuration(0L)
        binding.versionText.text = getVersionLabel()
    }

    /**
     * The schedules shortcut passes the current search text as the station name when it is not
     * empty. For example, after showAddress fills in a name, schedules open for that name. The
     * news shortcut's visibility comes from a boolean resource; its click listener is set either
     * way.
     */
    private fun setupPoiPanelListeners() {
        with(binding.activityContentHome.homeShortcuts) {
            itinerairesIcon.setOnClickListener {
                addAction(MapAction.Hide())
            }
            telvaLixIcon.setOnClickListener {
                val text = binding.activityContentHome.homeSearchInput.text
                if (text.isNotEmpty()) {
                    openSchedules(binding.activityContentHome.homeSearchInput.text.toString())
                } else {
                    openSchedules()
                }
            }
            traficIcon.setOnClickListener {
                openTrafficInfos()
            }
            favorisIcon.setOnClickListener {
                openPointsOfInterestSearch()
            }
            if (resources.getBoolean(R.bool.configuration_enable_redirection_actuality_home)) {
                group.visibility = View.VISIBLE
            } else {
                group.visibility = View.GONE
            }
            actualityIcon.setOnClickListener {
                openNewsActivity()
            }
        }
    }

    /**
     * Categories use a vertical list. The filter chips use a FlexboxLayoutManager configured
     * through U2, W2, V2 and T2, so their height varies with the number of chips, and that height
     * feeds getBottomOffset.
     */
    private fun setupRecyclers() {
        binding.activityContentHome.categoriesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.activityContentHome.categoriesRecyclerView.adapter = categoryAdapter
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.setFlexDirection(0)
        layoutManager.setJustifyContent(0)
        layoutManager.setFlexWrap(1)
        layoutManager.setAlignItems(2)
        binding.activityContentHome.filtersRecyclerView.layoutManager = layoutManager
        binding.activityContentHome.filtersRecyclerView.adapter = filterAdapter
    }

    /**
     * Opens the voucher route and calls awe(Gravity.START) on the drawer. An empty custom binder
     * is attached to this entry.
     */
    private fun buildVoucherMenuItem(): DrawerEntry {
        val voucherItem = MenuDrawerItem(
            R.string.menu_label_voucher,
            R.drawable.menu_voucher
        ) {
            openVirtualTicket("fr.torrolix.catp.voucher")
            binding.drawerLayout.closeDrawer(Gravity.START)
        }
        voucherItem.customBinder = { _, _ -> }
        return voucherItem
    }

    private fun setupPlaceholder() {}

    /**
     * A visible location panel is hidden first, so the prompt does not stay on screen after the
     * user asks to recenter.
     */
    private fun setupRecenterButton() {
        binding.activityContentHome.centerCurrentLocationFAB.setOnClickListener {
            if (binding.activityContentHome.viewRationalPermission.root.visibility == View.VISIBLE) {
                binding.activityContentHome.viewRationalPermission.root.hide()
            }
            centerOnDevicePosition()
        }
    }

    /**
     * Shows the terms in a dialog that cannot be cancelled by touching outside it. The term HTML
     * uses compact mode on N and later. The OK button's enabled state follows the checkbox. OK
     * stores first_start false and the code's epoch seconds (0 when the code is null), which is
     * exactly what render compares on the next TermsOfUse.
     */
    private fun showCguDialog(data: CGU) {
        val dialog = AlertDialog.Builder(this).setCancelable(false).create()
        dialog.setCanceledOnTouchOutside(false)
        val cguDialog = CguAlertBinding.inflate(LayoutInflater.from(this))
        if (data.term != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cguDialog.wvContenu.text =
                    Html.fromHtml(data.term, Html.FROM_HTML_MODE_COMPACT)
            } else {
                cguDialog.wvContenu.text = Html.fromHtml(data.term)
            }
        }
        cguDialog.tvOk.setOnClickListener {
            val editor = ScoopApplication.preferences.edit()
            editor.putBoolean("fr.torrolix.scoop.first_start", false)
            val cguCode = data.updated_at
            // Stored with the same isoToEpochSeconds conversion that render applies, so an
            // accepted code compares equal next time.
            editor.putLong("fr.torrolix.scoop.cgu_code", cguCode?.isoToEpochSeconds() ?: 0L)
            editor.apply()
            dialog.dismiss()
        }
        cguDialog.checkbox.setOnCheckedChangeListener { _, isChecked ->
            cguDialog.tvOk.isEnabled = isChecked
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()
        // The binding's root becomes the dialog's content and is set after show().
        dialog.setContentView(cguDialog.root)
    }

    /**
     * Does nothing when LocalStorage says not to ask, leaving the panel as it was. Without coarse
     * location permission, the allow button opens this app's settings page and the rejection count
     * goes up once per call, so once per resume. With permission but GPS off, it opens location
     * settings. With both in place, the count is reset and the panel is hidden.
     */
    private fun checkLocationPermission() {
        if (!LocalStorage.shouldAskLocationPermission()) {
            return
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            showRationalPermissionPanel()
            binding.activityContentHome.viewRationalPermission.btnActivePosition.setOnClickListener {
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", packageName, null)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            LocalStorage.incrementRejectedLocationCount()
        } else {
            if (!isGpsEnabled()) {
                showRationalPermissionPanel()
                binding.activityContentHome.viewRationalPermission.btnActivePosition.setOnClickListener {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            } else {
                LocalStorage.resetRejectedLocationPermission()
                binding.activityContentHome.viewRationalPermission.root.hide()
            }
        }
    }

    /**
     * Passes R.string.favoris_add to b and the quoted address name to l. R.string.ok goes to h
     * with a listener that only dismisses; the dialog is built with awb and shown.
     */
    private fun showAddFavoriteDialog(address: GenericAddress) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.favoris_add)
            .setTitle("\"${address.name}\"")
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
        val dialog = builder.create()
        dialog.show()
    }

    companion object {
        /**
         * Shared by both search launchers so that onActivityResult handles their results in one
         * branch.
         */
        private const val REQUEST_CODE_SEARCH_POI = 236
    }
}
