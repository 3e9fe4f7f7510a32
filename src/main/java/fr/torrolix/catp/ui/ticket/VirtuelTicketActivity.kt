/*
 * Hosts the ticket screens in a single content frame, with a navigation drawer and a toolbar whose
 * title, profile image, logout, action button and profile-switch controls are set up again
 * whenever the displayed fragment changes. Forward navigation goes through navigateToFragment,
 * called directly, from render for ScreenState.UserRedirect, or from guest-dialog buttons.
 * Back-stack changes go through updateDrawerAndToolbar so the chrome matches after a pop too.
 * Drawer entries either swap fragments through showMenuFragment or start other activities, and
 * many of those finish this one. Shared state lives in AccountApi and TicketState: document status
 * drives the documents badge, and the users list backs the profile switcher.
 */
package fr.torrolix.catp.ui.ticket

import app.api.AccountApi
import app.api.TorrolixPassAuthManager as PassAuthManager
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.TranslatedActivity
import basket.BasketRepositoryProvider
import app.lifecycle.CartFragment
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import app.checkout.flow.DialogUtils
import app.checkout.flow.CheckoutFlow.Navigator
import app.checkout.flow.RemoteConfig
import app.checkout.flow.TicketPreferences
import app.checkout.flow.TicketState
import app.checkout.flow.AppUtils
import app.util.isNetworkAvailable
import com.xwray.groupie.GroupieAdapter as MenuAdapter
import com.xwray.groupie.ExpandableGroup as MenuGroup
import com.xwray.groupie.Group as MenuItemBase
import fr.torrolix.catp.ScoopApplication
import app.ui.binding2.ActivityVirtualTicketBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.cgv.CGVActivity
import fr.torrolix.catp.ui.contact.ContactActivity
import fr.torrolix.catp.ui.deparment.DepartmentActivity
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.news.NewsActivity
import fr.torrolix.catp.ui.plan.PlanActivity
import fr.torrolix.catp.ui.prices.PricesActivity
import fr.torrolix.catp.ui.rgdp.GDPRActivity
import fr.torrolix.catp.ui.schedules.SchedulesActivity
import fr.torrolix.catp.ui.schedules.SchedulesNoTelvaLixActivity
import fr.torrolix.catp.ui.search.SearchPointsOfInterestActivity
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity
import fr.torrolix.catp.ui.transportondemand.TransportOnDemandActivity
import fr.torrolix.catp.ui.velo.WebViewActivity
import fr.torrolix.catp.ui.yelomobile.YeloMobileActivity
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.User
import fr.catp.torrolix.vitalis.R
import shop.UserListener
import shop.Screen as GuestModeListener
import app.home.HomeFragment
import io.reactivex.rxkotlin.addTo
import itinerary.ui.ItineraryFragment
import logging.Logger as AppLogger
import login.LoginFragment
import menu.MenuEntry
import menu.MenuSection as TicketMenu
import ui.menu.DocumentNotification as BadgeProvider
import ui.menu.getDocumentIconRes
import ui.menu.withoutUnknownEmpty
import ui.menu.ExpandableMenuItem
import ui.menu.MenuDrawerItem
import app.navigation.openItinerary as launchItinerary
import app.account.deletion.DeactivateProfileFragment
import app.profile.validation.SettingsMainFragment as ProfileFragment
import app.profile.select.ProfileSelectionSheet
import app.ui.base2.DelegatingFragment
import app.ui.base2.UserListener as ProfileListView
import app.ui.base2.ScreenView
import app.ui.base2.recoverSession as initializeSession
import app.ui.base2.switchProfile
import app.profile.validation.SettingsMainFragment
import app.shop2.ShopFragment
import app.navigation2.NavigationAction
import app.navigation2.ScreenState
import app.util.AppConfiguration
import app.util.LocalStorage
import app.util.addAppLink
import app.util.getAppVersion as appVersion
import app.util.indexOfItem
import app.util.hide
import app.util.isNetwork as isFlavor
import app.util.isNotLoggedIn as isGuestRestricted
import app.util.startActivity as launchFrom
import app.util.openInStore
import app.util.sendTechnicalInfo
import app.util.setupToolbar
import app.util.show
import app.util.startActivity as startFrom
import app.util.launchAppIfInstalled
import app.ticket.util.AttemptCounter
import app.ticket.util.setVisible

class VirtuelTicketActivity: TranslatedActivity<ActivityVirtualTicketBinding, NavigationAction, ScreenState, TicketTranslator>(),
    UserListener,
    ScreenView,
    ProfileListView {

    /**
     * Assigned only by buildTicketMenu, which runs on every drawer rebuild, so it always refers to
     * the group in the latest adapter.
     */
    lateinit var ticketGroup: MenuGroup
    /**
     * Assigned only when RemoteConfig.isDocumentEnabled is true during buildTicketMenu. logout
     * checks that flag before using it, but onDocumentStatusSelected does not, so that path needs
     * the documents menu to have been built first.
     */
    lateinit var documentSubmenu: MenuDrawerItem
    /**
     * Profiles shown in the selection sheet and indexed by tab position in onTabSelected. setUsers
     * stores the caller's list itself, while onUsersLoaded and onUserChosen store fresh copies.
     */
    private var users: ArrayList<User> = arrayListOf()
    /**
     * Last menu passed to showMenuFragment. It is cleared whenever the content frame holds
     * something other than a DelegatingFragment.
     */
    var selectedMenu: TicketMenu? = null
    /**
     * Navigation id of the current menu. It is seeded in handleNavigationIntent from saved state
     * or the "NavigationPosition" extra and updated by showMenuFragment.
     */
    var navigationPosition = 0

    /**
     * Runs once from initViews and then on every back-stack change. It asks whichever fragment now
     * sits in base_content_frame which toolbar controls it wants, so popping back restores that
     * fragment's chrome rather than leaving the chrome of the one that was removed. An empty frame
     * or a non-DelegatingFragment clears selectedMenu and hides the title.
     */
    fun updateDrawerAndToolbar() {
        AppLogger.debug("updateDrawerAndToolbar")
        val fragment = supportFragmentManager.findFragmentById(R.id.base_content_frame)
        val logged = AccountApi.isLogged()
        val currentTitleRes = if (fragment is DelegatingFragment<*, *, *, *>) {
            val titleRes = fragment.titleRes
            // ProfileFragment gets the ticket toolbar with its navigation icon removed, so that
            // screen shows no drawer toggle icon.
            if (fragment is ProfileFragment) {
                showToolbarForTickets()
                binding.content.toolbarForTickets.navigationIcon = null
            } else if (fragment.hasToolbar()) {
                setBackEnabled(false)
            } else {
                setBackEnabled(true)
            }
            // The profile image needs both a logged-in user and a fragment that asks for it; a
            // guest never sees it even on screens that request it.
            if (logged && fragment.showsProfileImage()) {
                binding.content.imgUserProfile.visibility = View.VISIBLE
            } else {
                binding.content.imgUserProfile.visibility = View.GONE
            }
            if (fragment.showsLogoutButton()) {
                binding.content.btnUserLogout.visibility = View.VISIBLE
            } else {
                binding.content.btnUserLogout.visibility = View.GONE
            }
            if (fragment.hasActionButton()) {
                binding.content.btnBack.visibility = View.VISIBLE
                // The click listener is rebound on each update so the button always calls the
                // fragment currently on screen, not one that has since been popped.
                binding.content.btnBack.setOnClickListener {
                    fragment.onActionClick()
                }
            } else {
                binding.content.btnBack.visibility = View.GONE
            }
            // This runs after the ProfileFragment branch made the toolbar visible, so the
            // fragment's own isToolbarVisible() has the final word.
            binding.content.toolbarForTickets.setVisible(fragment.isToolbarVisible())
            updateProfilingVisibility(fragment.showsProfileSwitch())
            titleRes
        } else {
            selectedMenu = null
            null
        }
        // The avatar is reloaded on every fragment change. A user with a null avatarUrl keeps
        // whatever image the view already holds.
        if (logged) {
            val currentUser = AccountApi.currentUser
            if (currentUser?.userPictureUrl != null) {
                loadAvatar(currentUser.userPictureUrl)
            }
        }
        // Routes the fragment's title resource to setToolbarTitle; a null title resource hides the
        // title text.
        showToast(currentTitleRes)
    }

    override val bindingInflater: (LayoutInflater) -> ActivityVirtualTicketBinding = ActivityVirtualTicketBinding::inflate

    /**
     * The translator comes from a ViewModelProvider scoped to this activity, so the same instance
     * is returned for this activity across configuration changes.
     */
    override fun createTranslator(): TicketTranslator =
        ViewModelProvider(this, BaseTranslator.factory).get(TicketTranslator::class.java)

    /**
     * Shows no toast: it resolves the resource id to text and passes it to setToolbarTitle, and a
     * null id passes null, which hides the title.
     */
    override fun showToast(stringResource: Int?) {
        setToolbarTitle(stringResource?.let { getString(it) })
    }

    /**
     * Each part of the dialog is set only when its argument is non-null. A button whose label is
     * null is left out even if its action is given, and a button with a null action just closes
     * the dialog.
     */
    override fun showConfirmDialog(
        title: String?,
        msg: String?,
        msgPositiveBtn: String?,
        msgNegativeBtn: String?,
        actionPositiveBtn: Runnable?,
        actionNegativeBtn: Runnable?,
        icon: Int?
    ) {
        val prompt = AlertDialog.Builder(this)
        title?.let { prompt.setTitle(it) }
        msg?.let { prompt.setMessage(it) }
        msgPositiveBtn?.let {
            prompt.setPositiveButton(it) { _, _ ->
                actionPositiveBtn?.run()
            }
        }
        msgNegativeBtn?.let {
            prompt.setNegativeButton(it) { _, _ ->
                actionNegativeBtn?.run()
            }
        }
        icon?.let { prompt.setIcon(it) }
        prompt.show()
    }

    /**
     * Same assembly as showAlert but with string resource ids. The message is resolved through
     * getString, while the title and button labels go to the builder's resource-id overloads.
     */
    override fun showConfirmDialogRes(
        title: Int?,
        msg: Int?,
        msgPositiveBtn: Int?,
        msgNegativeBtn: Int?,
        actionPositiveBtn: Runnable?,
        actionNegativeBtn: Runnable?,
        icon: Int?
    ) {
        val prompt = AlertDialog.Builder(this)
        title?.let { prompt.setTitle(it) }
        msg?.let { prompt.setMessage(getString(it)) }
        msgPositiveBtn?.let {
            prompt.setPositiveButton(it) { _, _ ->
                actionPositiveBtn?.run()
            }
        }
        msgNegativeBtn?.let {
            prompt.setNegativeButton(it) { _, _ ->
                actionNegativeBtn?.run()
            }
        }
        icon?.let { prompt.setIcon(it) }
        prompt.show()
    }

    fun updateProfiles() {
        // Passes the locally held profile list together with the current account user, so the list
        // must already be loaded through setUsers or onUsersLoaded.
        updateUserProfiles(users, AccountApi.currentUser)
    }

    /**
     * A null or empty message shows nothing. The view argument is ignored and the snackbar is
     * always anchored to the drawer layout.
     */
    fun showSnackbar(view: View?, message: String?, listener: View.OnClickListener?) {
        if (message.isNullOrEmpty()) {
            return
        }
        var msg: String = message
        // Any message that contains "TOKEN_INVALID" anywhere is replaced whole by the localized
        // token error, so the raw server text is never shown in that case.
        if (msg.contains("TOKEN_INVALID")) {
            msg = getString(R.string.common_error_token_invalide)
        }
        with(Snackbar.make(binding.drawerLayout, msg, Snackbar.LENGTH_LONG)) {
            // msg cannot be empty here, so the action is always set, using the message text as its
            // label and the given listener.
            if (msg.isNotEmpty()) {
                setAction(msg, listener).show()
            }
            show()
        }
    }

    /**
     * Shows the same long snackbar with no click listener for the action.
     */
    override fun showSnackbar(view: View?, message: String?) {
        showSnackbar(view, message, null)
    }

    /**
     * Returns at once: true when online, and false when offline. In the offline case the error
     * dialog is posted to the main thread one second later, so callers must not wait for the
     * dialog before carrying on.
     */
    override fun ensureConnected(quitFragmentIfNotConnected: Boolean): Boolean {
        var connected = true
        if (!isNetworkAvailable()) {
            Handler(Looper.getMainLooper()).postDelayed({
                showNetworkErrorDialog(quitFragmentIfNotConnected)
            }, 1000)
            connected = false
        }
        return connected
    }

    private fun showNetworkErrorDialog(onBackPressed: Boolean) {
        // When the flag is set, pressing OK also calls onBackPressed, which closes the drawer,
        // finishes the activity on the last back-stack entry, or pops the current fragment.
        DialogUtils.showAlertWithOk(this,
            getString(R.string.app_name),
            getString(R.string.common_alert_network_error),
            DialogInterface.OnClickListener { _, _ -> if (onBackPressed) onBackPressed() }
        )
    }

    fun setLoading(loading: Boolean) {
        // Swipe-to-refresh is enabled only while loading, so users cannot pull to refresh when
        // nothing is loading; the spinner is driven only from here.
        binding.refreshLayout.run {
            isRefreshing = loading
            isEnabled = loading
        }
        // Blocks touches while loading
        if (loading) {
            // Every setLoading(true) must later be matched by setLoading(false), for example
            // through showEmptyState after navigation, or the window stays untouchable.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun setUsers(profiles: ArrayList<User>) {
        // Keeps a reference to the caller's list rather than a copy, so later changes the caller
        // makes to it show up here.
        users = profiles
    }

    override fun getUsers(): List<User> {
        // Returns the live list; onTabSelected indexes it by tab position, so that position must
        // be inside its bounds.
        return users
    }

    override fun replaceFragment(fragment: Fragment) {
        // Always pushes onto the back stack, with no bundle.
        navigateToFragment(fragment, null, true)
    }

    override fun addFragment(fragment: Fragment, addToBackStack: Boolean) = openFragment(fragment, addToBackStack)

    fun openFragment(fragment: Fragment, addToBackStack: Boolean) {
        navigateToFragment(fragment, null, addToBackStack)
    }

    fun showMenuFragment(selectedMenu: TicketMenu?) {
        // Remembers the menu before anything else so updateDrawerAndToolbar and the guest check
        // below both see it.
        this.selectedMenu = selectedMenu
        // A guest in guest mode who picks the ticket home gets the guest dialog, whose continue
        // button redirects to HomeFragment. The menu's own fragment is still shown underneath the
        // dialog.
        if(!AccountApi.isLogged()
            && RemoteConfig.isGuestModeEnabled
            && this.selectedMenu==TicketMenu.MENU_HOME) {
            handlePhotoAction(object : GuestModeListener {
                override fun canGoBack(): Boolean {
                    return true
                }

                override fun getFragment(): Fragment? {
                    return HomeFragment.newInstance()
                }
            })
        }
        // The argument must be non-null; the !! throws otherwise.
        val fragment = AppUtils.createMenuFragment(this, this.selectedMenu!!)
        Navigator.showFragment(
            supportFragmentManager, this, fragment)
        // A menu with no navigation id leaves the previous position in place.
        this.selectedMenu?.viewId?.let {
            navigationPosition = it
        }
        closeDrawer()
    }

    fun openItinerary() {
        // Finishing right after the launch takes this activity off the stack, so going back from
        // the itinerary does not return here.
        launchItinerary(this)
        finish()
    }

    fun openDepartments() {
        // Starts the departments screen on top without finishing, so back returns to this
        // activity.
        startActivity(Intent(this@VirtuelTicketActivity, DepartmentActivity::class.java))
    }

    fun openPlans() {
        // CLEAR_TOP with SINGLE_TOP reuses a PlanActivity already in the task and clears anything
        // above it, then this activity finishes.
        val intent = Intent(this, PlanActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
        finish()
    }

    /**
     * Builds a full-screen guest-mode dialog. Continue redirects a still-guest user to the
     * listener's fragment, login opens LoginFragment on the back stack, and the back and close
     * buttons depend on the listener. A null listener leaves both back and close untouched, sets
     * no cancel handler, and sends a null fragment with the redirect.
     */
    override fun showScreen(screen: GuestModeListener?) = handlePhotoAction(screen)

    fun handlePhotoAction(listener: GuestModeListener?) {
        val guestModeDialog =
            Dialog(this, R.style.GuestDialog)
                .apply {
                    setContentView(R.layout.fragment_guest_mode)
                    val closeButton =
                        findViewById<ImageButton>(R.id.ib_close)
                    val backButton =
                        findViewById<ImageButton>(R.id.ib_back)
                    val continueGuest = findViewById<TextView>(R.id.tv_continue)
                    val btnLogin = findViewById<TextView>(R.id.btn_login)
                    // OR-ing the flag keeps the view's existing paint flags and adds only the
                    // underline.
                    continueGuest.paintFlags = continueGuest.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    continueGuest.setOnClickListener {
                        dismiss()
                        // Login is checked when the button is tapped, not when the dialog was
                        // built, so a user who logged in meanwhile is not redirected.
                        if (!AccountApi.isLogged()) {
                            // Despite its name this only turns on the loading state;
                            // showEmptyState, called after navigation, turns it off.
                            closeDrawerAndBase()
                            val fragment = listener?.getFragment()
                            listener?.refresh()
                            // The redirect goes through the action pipeline instead of navigating
                            // directly; the fragment may be null when the listener provides none.
                            addAction(NavigationAction.Redirect(this@VirtuelTicketActivity, fragment))
                        }
                    }
                    btnLogin.setOnClickListener {
                        dismiss()
                        openFragment(LoginFragment.create(), true)
                    }
                    // canGoBack is checked first, so a listener that is both able to go back and
                    // loading gets only the back button. Neither button is made visible when both
                    // return false.
                    if (listener != null && listener.canGoBack()) {
                        backButton.visibility = View.VISIBLE
                        backButton.setOnClickListener { dismiss() }
                    } else if (listener != null && listener.isLoading()) {
                        closeButton.visibility = View.VISIBLE
                        closeButton.setOnClickListener {
                            listener.onClose()
                            dismiss()
                        }
                    }
                    if (listener != null) {
                        // Cancelling by back press or outside tap reaches onClose, while dismiss()
                        // from the buttons does not trigger the cancel listener.
                        setOnCancelListener { listener.onClose() }
                    }
                    window?.let { window ->
                        val wlp = window.attributes
                        wlp.gravity = Gravity.CENTER
                        window.attributes = wlp
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    }
                }
        guestModeDialog.show()
    }

    /**
     * Runs when the drawer opens. For a logged-in user outside simple mode it clears the status
     * only when the ticket state is ready, and also sends the Home action. In every other case the
     * status is reset to EMPTY unconditionally.
     */
    fun updateDocumentStatusFromMenu() {
        if (AccountApi.isLogged() && !RemoteConfig.isTripFilterEnabled) {
            if (TicketState.ready) {
                TicketState.documentStatus = DocumentStatus.EMPTY
            }
            addAction(NavigationAction.Home)
        } else {
            TicketState.documentStatus = DocumentStatus.EMPTY
        }
    }

    override fun onTabSelected(position: Int) {
        // Loading goes on first and blocks touches while the profile switch is in progress.
        closeDrawerAndBase()
        if (RemoteConfig.isDocumentEnabled) {
            // The ticket state is marked not ready before switching, so document status selected
            // afterwards is treated as new.
            TicketState.ready = false
        }
        if (ensureConnected(false)) {
            // Throws IndexOutOfBoundsException if position is outside the users list.
            switchProfile(getUsers()[position].profileId, this, disposables)
        } else {
            setLoading(false)
        }
    }

    override fun startLoading() = closeDrawerAndBase()

    override fun showProgress() = setLoading(true)

    override fun hideProgress() = setLoading(false)

    override fun dismissLoading() = setLoading(false)

    override fun navigateBack() = onBackPressed()

    override fun refreshScreen() = showHome()

    override fun showItem(item: MenuEntry?) = showMenuFragment(item as? TicketMenu)

    override fun onRefresh() = refreshProfiles()

    fun closeDrawerAndBase() {
        setLoading(true)
    }

    fun showHome() {
        Navigator.resetToHome(supportFragmentManager, this)
    }

    fun openHome() {
        Navigator.resetToHome(supportFragmentManager, this)
    }

    fun openStart() {
        Navigator.openSummary(supportFragmentManager, this)
    }

    fun openRoot() {
        // Opens the root screen (the home fragment CheckoutFlow picks) without a back-stack entry, so back does not return to the previous
        // fragment.
        openFragment(Navigator.createHomeFragment(), false)
    }

    fun syncPushToken() {
        updatePushToken(this, disposables, this)
    }

    override fun dismissDialog() {
        // Counts dismissals only for anonymous pass-auth users. Once the limit is reached the
        // guest dialog is shown and the counter reset, so the next run starts again from zero.
        val counter = AttemptCounter.getInstance()
        if (PassAuthManager.service.isAnonymous()) {
            counter.increment()
            if (counter.isLimitReached()) {
                // This listener reports not loading, so the dialog shows no close button from that
                // branch.
                handlePhotoAction(object : GuestModeListener {
                    override fun isLoading(): Boolean {
                        return false
                    }
                })
                counter.reset()
            }
        } else if (!AccountApi.isLogged()) {
            BasketRepositoryProvider.getRepository(this).clear()
        }
    }

    override fun onUserUpdated(profile: User) {
        // The deactivation screen is pushed onto the back stack for the updated profile.
        replaceFragment(DeactivateProfileFragment.create(profile))
    }

    companion object {
        /**
         * The extra is read back by handleNavigationIntent. A TicketMenu navigation id selects
         * that menu, -1 picks the itinerary or shop fragment, and any other value falls back to
         * home.
         */
        fun createIntent(context: Context, navigationPosition: Int): Intent {
            val intent = Intent(context, VirtuelTicketActivity::class.java)
            intent.putExtra("NavigationPosition", navigationPosition)
            return intent
        }
    }

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun openNews() {
        startActivity(Intent(this, NewsActivity::class.java))
    }

    fun openSchedules() {
        // The realtime flag decides which schedules screen opens; in both cases this activity
        // stays underneath.
        if (AppConfiguration.isContainsRealtime) {
            SchedulesActivity.newIntent(this).launchFrom(this)
        } else {
            SchedulesNoTelvaLixActivity.createIntent(this).launchFrom(this)
        }
    }

    fun openTrafficInfos() {
        // Same single-instance launch as openPlans: any existing TrafficInfosActivity is reused,
        // and this activity finishes.
        val intent = Intent(this@VirtuelTicketActivity, TrafficInfosActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
        finish()
    }

    fun openGdpr() {
        startActivity(Intent(this, GDPRActivity::class.java))
    }

    fun openContact() {
        // Reuses an existing ContactActivity the same way, then finishes this one.
        val intent = Intent(this, ContactActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
        finish()
    }

    fun openCgv() {
        startActivity(Intent(this, CGVActivity::class.java))
    }

    fun openYeloMobile() {
        // Same clear-top, single-top launch followed by finish.
        val intent = Intent(this, YeloMobileActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
        finish()
    }

    fun openPrices() {
        // Same clear-top, single-top launch followed by finish.
        val intent = Intent(this, PricesActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
        finish()
    }

    fun openTransportOnDemand() {
        // Same clear-top, single-top launch followed by finish.
        val intent = Intent(this, TransportOnDemandActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startFrom(this)
        finish()
    }

    fun openFavorites() {
        // Opens the search screen restricted to favorites, then finishes this activity.
        SearchPointsOfInterestActivity.newIntent(this, favoriteMode = true).startFrom(this)
        finish()
    }

    fun openWebView(url: String?) {
        // The url is passed under "SHOW_URL_KEY". Unlike the other clear-top launches, this
        // activity stays open.
        val intent = Intent(this, WebViewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("SHOW_URL_KEY", url)
        startActivity(intent)
    }

    fun openExternalApp(packageName: String?) {
        // Falls back to the store page only when the app cannot be opened.
        if (!launchAppIfInstalled(packageName.orEmpty())) {
            openInStore(packageName.orEmpty())
        }
    }

    fun setupNavigationDrawer() {
        (findViewById<NavigationView>(R.id.nav_view)).getHeaderView(0).setOnClickListener {
            val intent = Intent(this@VirtuelTicketActivity, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.startFrom(this)
            finish()
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.menuList.layoutManager = LinearLayoutManager(this)
        // This first adapter is later swapped by setupDrawerMenu on every navigation.
        val adapter = buildMenuAdapter()
        binding.menuList.adapter = adapter
        binding.menuList.itemAnimator?.changeDuration = 0L
        binding.buildVersionText.text = appVersion()
    }

    /**
     * Entries are added in a fixed order: static items, flavor-specific local items, the ticket
     * group when tickets are enabled, theme-provided external apps, and the voucher last. Because
     * it runs again on each navigation, login-dependent entries follow the current account state.
     */
    private fun buildMenuAdapter(): MenuAdapter {
        val adapter = MenuAdapter()
        adapter.addAll(buildDrawerItems())
        if (isFlavor("evreux")) adapter.addAppLink(this)
        if (AppConfiguration.isTicketEnabled) {
            adapter.add(adapter.indexOfItem(getString(R.string.menu_button_itineraires)), buildTicketMenu())
        }
        buildExternalAppItems()?.toMutableList()?.let {
            adapter.addAll(it)
        }
        if(AppConfiguration.isVoucherEnabled) {
            adapter.add(createVoucherMenuItem())
        }
        return adapter
    }

    fun buildTicketMenu(): MenuGroup {
        // The expandable header only toggles its arrow checkbox on click; the binder sets its
        // ticket icon and label.
        ticketGroup = MenuGroup(ExpandableMenuItem(
            { view -> (view.findViewById<CheckBox>(R.id.toggle_arrow)).toggle() },
            { binding, _ ->
                binding.lottieAnimation.setImageResource(R.drawable.ic_menu_ticket)
                binding.label.setText(R.string.menu_button_tickets)
            }
        ))
        // Each sub-item opens its TicketMenu through showMenuFragment and closes the drawer. Home
        // and shop pass false as the fourth argument, while profile and purchases pass
        // isGuestRestricted().
        val homeSubItem = MenuDrawerItem(R.string.menu_label_accueil_base,
            R.drawable.menu_tickets_tickets,
            true,
            false) {
            showMenuFragment(TicketMenu.MENU_HOME)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        ticketGroup.add(homeSubItem)
        val shopSubItem = MenuDrawerItem(R.string.menu_label_shop_base,
            R.drawable.ic_menu_shop,
            true,
            false) {
            showMenuFragment(TicketMenu.MENU_SHOP)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        ticketGroup.add(shopSubItem)
        val profile = MenuDrawerItem(R.string.menu_label_profile_profiling,
            R.drawable.menu_tickets_profil,
            true,
            isGuestRestricted()) {
            showMenuFragment(TicketMenu.MENU_PROFILE)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        ticketGroup.add(profile)
        // The documents entry and its drawer listener exist only when documents are enabled; the
        // badge comes from documentBadgeProvider.
        if (RemoteConfig.isDocumentEnabled) {
            documentSubmenu = MenuDrawerItem(
                R.string.menu_label_docs,
                R.drawable.menu_tickets_documents,
                documentBadgeProvider,
                true) {
                showMenuFragment(TicketMenu.MENU_DOCUMENTS)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            ticketGroup.add(documentSubmenu)
            binding.drawerLayout.removeDrawerListener(drawerListener)
            binding.drawerLayout.addDrawerListener(drawerListener)
        }
        val lastPurchasesSubItem = MenuDrawerItem(R.string.menu_label_purchases_base,
            R.drawable.menu_tickets_last_purchase,
            true,
            isGuestRestricted()) {
            showMenuFragment(TicketMenu.MENU_ACCOUNT_LAST_PURCHASES)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        ticketGroup.add(lastPurchasesSubItem)
        // Tutorials depend on login state at build time, so logging in or out changes the entry
        // only after the next rebuild.
        if (AccountApi.isLogged()) {
            val tutorialsSubItem = MenuDrawerItem(R.string.menu_label_tutorial,
                R.drawable.menu_picto_tuto,
                true,
                false) {
                showMenuFragment(TicketMenu.MENU_TUTORIALS)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            ticketGroup.add(tutorialsSubItem)
        }
        return ticketGroup
    }

    fun createVoucherMenuItem(): MenuItemBase = MenuDrawerItem(
        R.string.menu_label_voucher,
        R.drawable.menu_voucher,
        action = {
            showMenuFragment(TicketMenu.MENU_VOUCHER)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }).apply {
        // Every bind restyles the label and restarts the looping Lottie animation, tinting its two
        // named layers black before playing.
        customBinder = { viewHolder, _ ->
            viewHolder.label.setBackgroundResource(R.drawable.menu_voucher)
            viewHolder.label.setTextColor(Color.WHITE)
            viewHolder.lottieAnimation.setAnimation(R.raw.code_promo_menu)
            viewHolder.lottieAnimation.repeatCount = LottieDrawable.INFINITE
            viewHolder.lottieAnimation.tintLayer(R.color.black, "cercle violet")
            viewHolder.lottieAnimation.tintLayer(R.color.black, "cercle jaune")
            viewHolder.lottieAnimation.playAnimation()
        }
    }

    /**
     * Inflates the drawer menu resource into a MenuBuilder, a restricted API, hence the lint
     * suppression. Only visible items become drawer entries, and each click goes through
     * onMenuItemSelected by item id.
     */
    @SuppressLint("RestrictedApi")
    fun buildDrawerItems(): List<MenuDrawerItem> {
        val menu = MenuBuilder(this)
        MenuInflater(this).inflate(R.menu.drawer_view, menu)
        val navigationItems = menu.visibleItems.map { item ->
            MenuDrawerItem(item.title.toString(), item.icon, item.itemId, action = { onMenuItemSelected(item.itemId) })
        }.toMutableList()
        // With a backend configured and a department stored, the departments entry shows the
        // stored name; a department named "Nord" gives "Département: Nord".
        if (AppConfiguration.isBackendConfigured() && LocalStorage.department.isKnown) {
            navigationItems.find { it.itemId == R.id.item_departments }?.apply {
                title = "Département: %s".format(LocalStorage.department.label)
            }
        }
        // Long press on the contact entry sends technical information
        navigationItems.find { it.title == getString(R.string.menu_button_contact) }
            ?.customBinder = { binding, _ ->
            binding.root.setOnLongClickListener {
                sendTechnicalInfo(this@VirtuelTicketActivity).addTo(disposables)
                true
            }
        }
        return navigationItems
    }

    fun onMenuItemSelected(itemId: Int) {
        // Each id maps to one screen or external app. Several of these targets finish this
        // activity, and any unmatched id finishes it too.
        when (itemId) {
            R.id.item_actuality -> openNews()
            R.id.item_book_velo -> openWebView(getString(R.string.url_book_velo))
            R.id.item_cgv -> openCgv()
            R.id.item_contact -> openContact()
            R.id.item_departments -> openDepartments()
            R.id.item_favorite -> openFavorites()
            R.id.item_infostrafic -> openTrafficInfos()
            R.id.item_itinerary -> openItinerary()
            R.id.item_karos -> openExternalApp(getString(R.string.id_app_karos))
            R.id.item_plans -> openPlans()
            R.id.item_price -> openPrices()
            R.id.item_rgdp -> openGdpr()
            R.id.item_schedule -> openSchedules()
            R.id.item_self_service_yelo -> openExternalApp(getString(R.string.id_app_bike_yelo))
            R.id.item_trad -> openTransportOnDemand()
            R.id.item_yelo_at_night -> openWebView(getString(R.string.url_yelo_at_night))
            R.id.item_yelo_mobile -> openYeloMobile()
            else -> finish()
        }
        // The drawer is closed even when the chosen target has already finished the activity.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun onUserChosen(profile: User) {
        // Copies before adding, so a list handed in through setUsers is not changed; duplicate
        // profiles are not filtered.
        val users = ArrayList(users)
        users.add(profile)
        this.users = users
        refreshProfiles()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.base_content_frame)
        // Results go only to the fragment currently in base_content_frame, not to fragments
        // further down the back stack.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun showError(msg: String?) {
        // Shown as a snackbar, so a null or empty message is silently dropped.
        showSnackbar(null, msg, null)
    }

    override fun navigateToFragment(fragment: Fragment, bundle: Bundle?, addToBackStack: Boolean) {
        // The drawer is rebuilt before every navigation so login-dependent entries match the
        // account state.
        setupDrawerMenu()
        var router = fragment
        val requiresLogin = if (fragment is DelegatingFragment<*, *, *, *>) fragment.requiresLogin() else false
        // A fragment that requires login is swapped for LoginFragment for guests, and the
        // requested fragment is dropped rather than queued.
        if (requiresLogin && !AccountApi.isLogged()) {
            router = LoginFragment.create()
        }
        val titleRes = if (router is DelegatingFragment<*, *, *, *>) {
            val title = router.titleRes
            if (!router.hasToolbar() && router.showsProfileSwitch()) {
                if (AccountApi.isLogged()) {
                    setBackEnabled(true)
                }
            } else {
                setBackEnabled(false)
            }
            if (router.showsProfileImage()) {
                binding.content.imgUserProfile.show()
            } else {
                binding.content.imgUserProfile.hide()
            }
            if (router.showsLogoutButton()) {
                binding.content.btnUserLogout.show()
                // Logout is wired only when the router asks for the button; otherwise the button
                // stays hidden with whatever listener it had before.
                binding.content.btnUserLogout.setOnClickListener {
                    logout()
                }
            } else {
                binding.content.btnUserLogout.hide()
            }
            if (router.hasActionButton()) {
                binding.content.btnBack.visibility = View.VISIBLE
                binding.content.btnBack.setOnClickListener {
                    (router as DelegatingFragment<*, *, *, *>).onActionClick()
                }
            } else {
                binding.content.btnBack.visibility = View.GONE
            }
            updateProfilingVisibility(router.showsProfileSwitch())
            title
        } else {
            null
        }
        showToast(titleRes)
        hideKeyboard2()
        // The fragment's class name is used as its tag, so two instances of the same class share a
        // tag.
        displayFragment(router, bundle, router.javaClass.name, addToBackStack, this, R.id.base_content_frame)
        // Clears the loading state set by callers such as the guest dialog, which re-enables
        // touches.
        showEmptyState()
        // This second call overrides the one inside the branch above, so the switch button finally
        // follows requiresLogin rather than showsProfileSwitch.
        updateProfilingVisibility(requiresLogin)
        refreshUserAvatar()
        // This checks the requested fragment, not router, so the helper runs for home, shop and
        // cart even when LoginFragment was shown instead.
        when (fragment) {
            is HomeFragment,
            is ShopFragment,
            is CartFragment -> TicketFragmentHelper(fragment)
            else -> {
            }
        }
    }

    override fun showEmptyState() {
        setLoading(false)
    }

    override fun showMessage(messageId: Int) {
        // Pops only when more than one entry exists, so the last fragment in the frame is never
        // removed here.
        if (supportFragmentManager.backStackEntryCount > 1) {
            Navigator.popFragments(supportFragmentManager, messageId)
        }
    }

    fun logout() {
        // The status is reset before the badge refresh so the documents entry redraws with
        // UNDEFINED.
        TicketState.documentStatus = DocumentStatus.UNDEFINED
        if (RemoteConfig.isDocumentEnabled) {
            documentSubmenu.notifyChanged()
        }
        addAction(NavigationAction.Close)
        // Clears the profile list through a fresh empty copy before returning to home.
        onUsersLoaded(ArrayList())
        Navigator.resetToHome(supportFragmentManager, this)
    }

    override fun onUsersLoaded(profiles: List<User?>) {
        // Copies the profiles, so later changes to the caller's list do not reach this screen.
        users = ArrayList(profiles.filterNotNull())
    }

    fun initViews() {
        // The toolbar and drawer toggle must be set up before updateDrawerAndToolbar reads and
        // changes them.
        showToolbarForTickets()
        setToolbarTitle(null)
        setupNavigationDrawer()
        binding.content.btnSwitchProfile.setOnClickListener {
            showProfileSelection()
        }
        // The listener is registered before the first manual update, so every later push or pop
        // refreshes the chrome.
        supportFragmentManager.addOnBackStackChangedListener {
            updateDrawerAndToolbar()
        }
        updateDrawerAndToolbar()
        refreshUserAvatar()
        // Tapping the avatar opens the settings screen.
        binding.content.imgUserProfile.setOnClickListener {
            val fragment = SettingsMainFragment.newInstance()
            Navigator.showFragment(
                supportFragmentManager, this,
                fragment)
        }
    }

    fun refreshUserAvatar() {
        // The avatar loads only for a logged-in user with a current user object; otherwise the
        // image is left as it is.
        if (AccountApi.isLogged()) {
            AccountApi.currentUser?.let {
                loadAvatar(it.userPictureUrl)
            }
        }
    }

    fun setBackEnabled(isBackEnabled: Boolean) {
    }

    fun showToolbarForTickets() {
        // Adds drawerToggle as a drawer listener on each call, and syncState aligns the toggle
        // icon with the drawer's open or closed state.
        binding.content.toolbarForTickets.visibility = View.VISIBLE
        setupToolbar(this, binding.content.toolbarForTickets)
        binding.content.toolbarForTickets.setNavigationIcon(R.drawable.header_picto_menu)
        binding.drawerLayout.removeDrawerListener(drawerToggle)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
    }

    /**
     * Non-empty text is shown. A null or empty title hides the view but leaves its previous text
     * in place.
     */
    fun setToolbarTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            binding.content.activityToolbarText.show()
            binding.content.activityToolbarText.text = title
        }
        if (title.isNullOrEmpty()) {
            binding.content.activityToolbarText.hide()
        }
    }

    /**
     * Despite its name this shows or hides the profile switch button.
     */
    fun setLogoutVisible(visible: Boolean) {
        if (visible) {
            binding.content.btnSwitchProfile.visibility = View.VISIBLE
        } else {
            binding.content.btnSwitchProfile.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first. On the last back-stack entry the activity finishes, so
        // the content frame is never popped empty.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(GravityCompat.START)
        else if (supportFragmentManager.backStackEntryCount == 1) finish()
        else super.onBackPressed()
    }

    fun updateProfilingVisibility(isVisible: Boolean) {
        // The guest-mode anonymous case is checked first and always hides the switch, whatever
        // isVisible says.
        when {
            RemoteConfig.isGuestModeEnabled && PassAuthManager.service.isAnonymous() -> {
                setLogoutVisible(false)
            }
            // The list is refreshed before the switch button appears, so the profile selection has
            // current data.
            isVisible && AccountApi.isLogged() && RemoteConfig.isProfilingEnabled -> {
                refreshProfiles()
                setLogoutVisible(true)
            }
            else -> {
                setLogoutVisible(false)
            }
        }
    }

    fun loadAvatar(url: String?) {
        // Glide is bound to this activity's lifecycle; the placeholder shows while loading, and
        // both source and transformed images are cached on disk.
        val requestOptions = RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.avatar_verti)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        Glide.with(this)
            .load(url)
            .apply(requestOptions)
            .into(binding.content.imgUserProfile)
    }

    fun restoreFragment(extras: Bundle?) {
        // Resets the stack to home, passing along the given extras.
        Navigator.resetToHomeWithBundle(supportFragmentManager, this, extras)
    }

    /**
     * Toggles document status. If not ready, VALID is stored as is. If ready and the current
     * status is INVALID, choosing VALID clears ready and stores VALID. If ready and VALID is
     * chosen again, the status becomes EMPTY. Null or any other status becomes EMPTY. The badge is
     * redrawn afterwards.
     */
    fun onDocumentStatusSelected(status: DocumentStatus?) {
        if (status == DocumentStatus.VALID || status == DocumentStatus.INVALID || status == DocumentStatus.EXPIRED) {
            if (!TicketState.ready) {
                TicketState.documentStatus = status
            } else if (TicketState.documentStatus != status) {
                TicketState.ready = false
                TicketState.documentStatus = status
            } else {
                TicketState.documentStatus = DocumentStatus.EMPTY
            }
        } else {
            TicketState.documentStatus = DocumentStatus.EMPTY
        }
        documentSubmenu.notifyChanged()
    }

    fun refreshProfiles() {
        updateProfiles()
    }

    fun setupDrawerMenu() {
        // The adapter is swapped with removal and recycling of existing views, so old item views
        // are not reused with the new adapter.
        binding.menuList.swapAdapter(buildMenuAdapter(), true)
    }

    fun onEvent(event: Any?) {
    }

    override fun isAttached(): Boolean = false

    override fun hideKeyboard(view: View?) {
        hideKeyboard2()
    }

    /**
     * Loading is turned on before the views are set up. Navigation runs only when startup is
     * already initialized; otherwise the session is initialized first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeDrawerAndBase()
        initViews()
        when {
            TicketPreferences.isApMigrated -> handleNavigationIntent(savedInstanceState)
            else -> initializeSession(supportFragmentManager, this, disposables)
        }
    }

    fun handleNavigationIntent(savedInstanceState: Bundle?) {
        // Saved state wins when present, and its getInt falls back to the tickets home id rather
        // than to the intent. The intent extra is used only when there is no saved state.
        navigationPosition = savedInstanceState?.getInt("NavigationPosition", R.id.navigation_drawer_tickets_home)
            ?: intent?.getIntExtra("NavigationPosition", R.id.navigation_drawer_tickets_home)
                    ?: R.id.navigation_drawer_tickets_home
        // The flag is cleared on the intent so a later call does not show the payment message
        // again.
        if (intent.getBooleanExtra("onFinishedPayment", false)) {
            intent.putExtra("onFinishedPayment", false)
            showError(getString(R.string.common_alert_validated_payment_customized))
            restoreFragment(Bundle())
        } else {
            val menu = TicketMenu.fromViewId(navigationPosition)
            if (menu != null) {
                showMenuFragment(menu)
            } else if (navigationPosition == -1) {
                if (RemoteConfig.isTripFilterEnabled) {
                    replaceFragment(ItineraryFragment.create())
                } else {
                    replaceFragment(ShopFragment.newInstance())
                }
            } else {
                showHome()
            }
        }
        // The push token is synced only for logged-in users with push enabled, and only after
        // navigation has been chosen.
        if (AccountApi.isLogged() && RemoteConfig.isPushEnabled) {
            syncPushToken()
        }
    }

    fun showProfileSelection() {
        // The sheet gets the current users list, so it reflects whatever was last stored.
        ProfileSelectionSheet.create(users).show(
            supportFragmentManager,
            "ProfileSelectionFragment")
    }

    override fun render(state: ScreenState) {
        when (state) {
            is ScreenState.Dismissed -> {
                TicketState.pendingStatus = DocumentStatus.UNDEFINED
                TicketState.documentStatus = DocumentStatus.EMPTY
                TicketState.ready = false
            }
            is ScreenState.DocumentLoaded -> {
                onDocumentStatusSelected(state.documentStatus)
            }
            is ScreenState.UserRedirect -> {
                showEmptyState()
                val fragment = state.fragment
                if (fragment != null) {
                    navigateToFragment(fragment, null, true)
                } else {
                    navigateToFragment(ShopFragment.newInstance(false), null, true)
                }
            }
            else -> {}
        }
    }

    /**
     * Reads TicketState each time badgeResource is called, so notifyChanged on the documents entry
     * picks up the latest status.
     */
    private val documentBadgeProvider by lazy {
        object : BadgeProvider {
            override fun getIconRes(): Int {
                return TicketState.documentStatus.withoutUnknownEmpty().getDocumentIconRes()
            }
        }
    }

    /**
     * A single listener object is kept for the activity. On open, a logged-in user with
     * documents enabled gets their document status refreshed.
     */
    private val drawerListener: DrawerLayout.DrawerListener = object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                if (AccountApi.isLogged() && RemoteConfig.isDocumentEnabled) {
                    updateDocumentStatusFromMenu()
                }
            }

            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
        }

    /**
     * Created lazily on first use in showToolbarForTickets, which needs the binding in place.
     * Opening or closing the drawer invalidates the options menu and hides the keyboard.
     */
    private val drawerToggle: ActionBarDrawerToggle by lazy {
        object : ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.content.toolbarForTickets,
            R.string.app_name,
            R.string.app_name
        ) {
            override fun onDrawerOpened(drawerView: View) {
                invalidateOptionsMenu()
                hideKeyboard(drawerView)
                super.onDrawerOpened(drawerView)
            }

            override fun onDrawerClosed(view: View) {
                invalidateOptionsMenu()
                hideKeyboard(view)
                super.onDrawerClosed(view)
            }
        }
    }

    /**
     * Returns null when the theme or its externalApps is null. Each entry opens its app, or its
     * store page when the app cannot be opened.
     */
    fun buildExternalAppItems(): List<MenuDrawerItem>? = ScoopApplication.appTheme()?.let {
        it.externalApp?.map { app ->
            MenuDrawerItem(app.title, app.icon, action = {
                if (!launchAppIfInstalled(app.url_android)) {
                    openInStore(app.url_android)
                }
            })
        }
    }
}
