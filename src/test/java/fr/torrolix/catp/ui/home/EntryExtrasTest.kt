package fr.torrolix.catp.ui.home

import android.content.Intent
import app.AppDriver
import app.checkout.flow.TicketPreferences
import app.region.Department
import backend.BackendStandIn
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: the extras the app's screens pass each other land on the screen they name. */
@RunWith(RobolectricTestRunner::class)
class EntryExtrasTest {
    @After fun stop() = BackendStandIn.stop()

    @Test
    fun homeFollowsTheRedirectsTheSplashSends() {
        BackendStandIn.start()
        TicketPreferences.instance.setDepartment(Department.HAUTE_GARONNE)
        // The intent the splash sends home for a ticket promo, and for one with a link.
        val home = AppDriver.open(Intent(AppDriver.app, HomeActivity::class.java).putExtra("isRedirectToTicket", true).putExtra("REDIRECT_NAVIGATOR", "https://www.example.org/promo"))
        val started = generateSequence { shadowOf(home).nextStartedActivity }.map { it.component?.className ?: it.dataString }.toSet()
        assertEquals(setOf(VirtuelTicketActivity::class.java.name, "https://www.example.org/promo"), started)
    }
}
