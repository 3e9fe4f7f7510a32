package app.profile.select

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.AppDriver
import app.TicketDriver.screen
import app.api.AccountApi
import app.home.HomeFragment
import app.profile.validation.SettingsScreens
import backend.BackendStandIn
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import fr.catp.torrolix.vitalis.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileSwitchJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    /** Job 34: signed in on Camille's profile, the rider taps Léo's in the ticket home's profile sheet; still signed in, the ticket home shows Léo's tickets. */
    @Test
    fun anotherProfileTappedInTheSheetBecomesCurrent() {
        val host = SettingsScreens.signedIn()
        host.showMenuFragment(menu.MenuSection.MENU_HOME) // the drawer's ticket home row
        host.screen<HomeFragment>()
        SettingsScreens.openProfileSheet(host).findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertTrue(AppDriver.settle { AccountApi.currentUser?.profileId == "2002" })
        AppDriver.settle(3_000) // the host goes back to its root screen
        assertTrue(AccountApi.isLogged())
        host.showMenuFragment(menu.MenuSection.MENU_HOME)
        host.screen<HomeFragment>()
        fun tickets() = host.findViewById<RecyclerView>(R.id.rv_ticket_remain)?.let { l ->
            (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.tv_ticket_name)?.text?.toString() }
        }.orEmpty()
        AppDriver.settle(15_000) { tickets().isNotEmpty() }
        assertEquals(listOf("Ticket 1 voyage"), tickets()) // Léo's ticket
        assertEquals("2002", AccountApi.currentUser?.profileId)
    }

    /** A rotation while the profile sheet is open rebuilds the sheet with the same profiles. */
    @Test
    fun theProfileSheetListsTheProfilesAgainAfterARotation() {
        val host = SettingsScreens.signedIn()
        host.showMenuFragment(menu.MenuSection.MENU_HOME)
        host.screen<HomeFragment>()
        val shown = SettingsScreens.openProfileSheet(host).adapter!!.itemCount
        assertTrue(shown >= 2)
        host.recreate()
        AppDriver.settle(1_000)
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as VirtuelTicketActivity
        val sheet = again.supportFragmentManager.findFragmentByTag("ProfileSelectionFragment") as ProfileSelectionSheet
        assertEquals(shown, sheet.requireDialog().findViewById<RecyclerView>(R.id.other_profiles).adapter!!.itemCount)
    }
}
