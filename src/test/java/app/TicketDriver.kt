package app

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.SnackbarContentLayout
import org.robolectric.shadows.ShadowDialog
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.checkout.flow.TicketPreferences
import app.navigation2.toDrawerItemId
import backend.BackendStandIn
import backend.Store
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import io.reactivex.Single

/** Reaches the ticket screens as a rider does: signed in, then through the transit drawer's ticket entries. */
object TicketDriver {
    fun <T> Single<T>.await(): T = test().also { o -> AppDriver.settle { o.isTerminated } }.values().single()

    /** A new rider signed up and in as the sign-up screen does: the sign-in service, then the ticket service's login. */
    fun signUp(email: String): Store.Account {
        BackendStandIn.start()
        val token = TorrolixPassAuthManager.service.signUpFirebase(email, "secret-1").await()
        AccountApi.login(token, false).await()
        return BackendStandIn.state().account(email)
    }

    /** A rider signed in as the sign-in screen does (sign-in service, ticket login), on one of the account's profiles. */
    fun signIn(email: String, password: String, profileId: String) {
        BackendStandIn.start()
        val token = TorrolixPassAuthManager.service.loginFirebase(email, password).await()
        AccountApi.login(token, false).await()
        AccountApi.selectProfile(token, profileId).await()
        app.checkout.flow.TicketState.isDownloaded = true // as the sign-in screen marks a signed-in wallet
    }

    /** Opens the ticket host with the intent the drawer entry `route` sends (e.g. "fr.torrolix.catp.last_buy"). */
    fun openMenu(route: String): VirtuelTicketActivity = openMenu(route.toDrawerItemId())

    /**
     * Opens the ticket host on a menu position (the "NavigationPosition" extra), as on any visit after
     * the first one, whose session recovery marks the legacy tickets migrated and shows the ticket home.
     */
    fun openMenu(position: Int): VirtuelTicketActivity {
        TicketPreferences.markApMigrated()
        return AppDriver.open(VirtuelTicketActivity.createIntent(AppDriver.app, position)) as VirtuelTicketActivity
    }

    /** A visitor's first visit to the ticket home: the guest dialog's login button opens the sign-in screen. */
    fun openLogin(): Pair<VirtuelTicketActivity, login.LoginFragment> {
        BackendStandIn.start()
        TicketPreferences.instance.setDepartment(app.region.Department.HAUTE_GARONNE) // a ticketing department
        val host = openMenu(R.id.navigation_drawer_tickets_home)
        AppDriver.settle { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_login).performClick()
        return host to host.screen()
    }

    /** Whether a snackbar with this message comes up. */
    fun VirtuelTicketActivity.showsSnackbar(message: String): Boolean {
        fun View.has(): Boolean = if (this is SnackbarContentLayout) messageView.text.toString() == message
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).any { g.getChildAt(it).has() } } ?: false
        return AppDriver.settle(30_000) { window.decorView.has() }
    }

    /** The fragment the host shows once it is of type F, waiting for it. */
    inline fun <reified F : Fragment> VirtuelTicketActivity.screen(): F {
        AppDriver.settle { supportFragmentManager.findFragmentById(R.id.base_content_frame) is F }
        return supportFragmentManager.findFragmentById(R.id.base_content_frame) as F
    }
}
