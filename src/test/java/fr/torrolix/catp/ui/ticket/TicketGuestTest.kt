package fr.torrolix.catp.ui.ticket

import app.AppDriver
import app.TicketDriver
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.checkout.flow.TicketPreferences
import app.region.Department
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TicketGuestTest {

    /** Job 29: continuing as a guest signs in anonymously; after five dismissed dialogs the guest is reminded again. */
    @Test
    fun guestIsRemindedAfterFiveDismissals() {
        BackendStandIn.start()
        TicketPreferences.instance.setDepartment(Department.HAUTE_GARONNE) // a ticketing department
        val host = TicketDriver.openMenu(R.id.navigation_drawer_tickets_home)
        AppDriver.settle(10_000) { ShadowDialog.getLatestDialog() != null }
        val welcome = ShadowDialog.getLatestDialog()
        welcome.findViewById<android.view.View>(R.id.tv_continue).performClick()
        assertTrue(AppDriver.settle(10_000) { TorrolixPassAuthManager.service.isAnonymous() && AccountApi.isLogged() })
        repeat(4) { host.dismissDialog() }
        assertSame(welcome, ShadowDialog.getLatestDialog())
        host.dismissDialog()
        assertNotSame(welcome, ShadowDialog.getLatestDialog())
    }
}
