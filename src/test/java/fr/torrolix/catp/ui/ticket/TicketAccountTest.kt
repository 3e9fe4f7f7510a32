package fr.torrolix.catp.ui.ticket

import android.widget.EditText
import app.AppDriver
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The ticket host (as the home drawer's ticket group opens it) and its account jobs, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TicketAccountTest {

    private fun openHost(): VirtuelTicketActivity {
        BackendStandIn.start()
        TorrolixPassAuthManager.service.signOut() // a fresh install: no sign-in session kept from an earlier test
        app.checkout.flow.TicketPreferences.instance.setDepartment(app.region.Department.HAUTE_GARONNE) // a ticketing department
        val host = app.TicketDriver.openMenu(R.id.navigation_drawer_tickets_home)
        AppDriver.settle(3_000)
        return host
    }

    private fun current(host: VirtuelTicketActivity) = host.supportFragmentManager.findFragmentById(R.id.base_content_frame)

    private fun openLogin(host: VirtuelTicketActivity): LoginFragment {
        // The host greets a visitor with the guest dialog; its login button opens the sign-in screen.
        AppDriver.settle(10_000) { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_login).performClick()
        AppDriver.settle(2_000) { current(host) is LoginFragment }
        return current(host) as LoginFragment
    }

    private fun type(login: LoginFragment, email: String, password: String) {
        login.requireView().findViewById<EditText>(R.id.et_login).setText(email)
        login.requireView().findViewById<EditText>(R.id.et_password).setText(password)
    }

    /** Jobs 28, 34 and 47: e-mail and password sign-in (the sign-in service, then the ticket backend), profile choice, logout; the e-mail check on the way. */
    @Test
    fun signInWithDemoAccount() {
        val host = openHost()
        val login = openLogin(host)
        // A malformed e-mail shows the field error and keeps the button off.
        type(login, "demo@", "demo1234")
        val layout = login.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.etl_login)
        assertEquals(host.getString(R.string.common_alert_email_check), layout.error?.toString())
        val button = login.requireView().findViewById<android.view.View>(R.id.btn_login)
        assertFalse(button.isEnabled)
        type(login, "demo@example.com", "demo1234")
        assertTrue(button.isEnabled)
        button.performClick()
        // Job 34: the account has two profiles, so the user picks one before the session opens.
        assertTrue("${current(host)} " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), AppDriver.settle(10_000) { current(host) is app.profile.select.ProfileSelectorFragment })
        val list = current(host)!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_profile_selector)
        assertTrue(AppDriver.settle(3_000) { list.childCount > 0 })
        list.getChildAt(0).findViewById<android.view.View>(R.id.layout_profile).performClick()
        assertTrue(AppDriver.settle(10_000) { AccountApi.isLogged() })
        assertEquals(2001L, AccountApi.currentUser?.profileId?.toLong())
        // Job 47: the avatar leads to the settings, whose toolbar holds the logout button.
        AppDriver.settle(2_000)
        host.findViewById<android.view.View>(R.id.imgUserProfile).performClick()
        assertTrue(AppDriver.settle(5_000) { current(host) is app.profile.validation.SettingsMainFragment })
        val logout = host.findViewById<android.view.View>(R.id.btn_user_logout)
        assertTrue(logout.isShown)
        logout.performClick()
        assertTrue(AppDriver.settle(10_000) { !AccountApi.isLogged() })
    }
}
