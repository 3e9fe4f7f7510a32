package login

import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.checkout.flow.TicketPreferences
import app.profile.select.ProfileSelectorFragment
import app.profile.validation.SettingsMainFragment
import app.region.Department
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GuestThenSignInTest {

    /** Job 28 after job 29: a guest signs in from the settings on a later visit in the same run and reaches the profile choice. */
    @Test
    fun guestSignsInFromTheSettings() {
        BackendStandIn.start()
        TicketPreferences.instance.setDepartment(Department.HAUTE_GARONNE)
        val first = TicketDriver.openMenu(R.id.navigation_drawer_tickets_home)
        AppDriver.settle { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_continue).performClick()
        assertTrue(AppDriver.settle { TorrolixPassAuthManager.service.isAnonymous() && AccountApi.isLogged() })
        first.finish()
        // A later visit in the same run: the guest signs in from the settings.
        val host = TicketDriver.openMenu(R.id.navigation_drawer_tickets_home)
        AppDriver.settle(2_000)
        host.findViewById<android.view.View>(R.id.imgUserProfile).performClick()
        host.screen<SettingsMainFragment>().binding.loginButton.performClick()
        val login = host.screen<LoginFragment>()
        login.binding.loginEdit.setText("demo@example.com")
        login.binding.passwordEdit.setText("demo1234")
        login.binding.loginButton.performClick()
        assertTrue("${host.supportFragmentManager.findFragmentById(R.id.base_content_frame)}",
            AppDriver.settle { host.supportFragmentManager.findFragmentById(R.id.base_content_frame) is ProfileSelectorFragment })
        assertFalse(TorrolixPassAuthManager.service.isAnonymous())
    }
}
