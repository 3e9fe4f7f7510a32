package fr.torrolix.catp.ui.home

import android.content.Intent
import android.view.View
import app.AppDriver
import app.checkout.flow.TicketPreferences
import app.region.Department
import app.util.LocalStorage
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.Drawer
import fr.torrolix.catp.ui.news.NewsActivity
import fr.torrolix.catp.ui.splash.SplashActivity
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: the extras the app's screens pass each other land on the screen they name. */
@RunWith(RobolectricTestRunner::class)
class EntryExtrasTest {
    @After fun stop() = BackendStandIn.stop()

    @Test
    fun theLauncherPromoOpensTheNewsItemItNames() {
        LocalStorage.switchDepartment(Department.HAUTE_GARONNE)
        // Storage and location were allowed at an earlier start, so the splash goes straight on to its promo.
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val splash = AppDriver.launch() as SplashActivity
        val promo = splash.findViewById<View>(R.id.im_promo)
        AppDriver.settle { promo.isShown }
        promo.performClick()
        val news = AppDriver.nextActivity() as NewsActivity
        assertEquals("103", news.intent.getStringExtra("KEY_REDIRECTION_ACTU_PUSH_ID"))
        assertTrue(Drawer.wait { "Le ticket sur mobile" in Drawer.seen(news) })
    }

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
