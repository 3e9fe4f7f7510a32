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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ticket host (as the home drawer's ticket group opens it) and its account jobs, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TicketAccountTest {

    private fun openHost(): VirtuelTicketActivity {
        BackendStandIn.start()
        val host = AppDriver.open(VirtuelTicketActivity.createIntent(AppDriver.app, R.id.navigation_drawer_tickets_home)) as VirtuelTicketActivity
        AppDriver.settle(3_000)
        return host
    }

    private fun current(host: VirtuelTicketActivity) = host.supportFragmentManager.findFragmentById(R.id.base_content_frame)

    private fun openLogin(host: VirtuelTicketActivity): LoginFragment {
        host.navigateToFragment(LoginFragment.create(), null, true)
        AppDriver.settle(2_000) { current(host) is LoginFragment }
        return current(host) as LoginFragment
    }

    private fun type(login: LoginFragment, email: String, password: String) {
        login.requireView().findViewById<EditText>(R.id.et_login).setText(email)
        login.requireView().findViewById<EditText>(R.id.et_password).setText(password)
    }

    /** Job 28: e-mail and password sign-in, through the sign-in service and the ticket backend's login. */
    @Test
    fun signInWithDemoAccount() {
        val host = openHost()
        val login = openLogin(host)
        type(login, "demo@example.com", "demo1234")
        val button = login.requireView().findViewById<android.view.View>(R.id.btn_login)
        assertTrue(button.isEnabled)
        button.performClick()
        assertTrue(AppDriver.settle(10_000) { AccountApi.isLogged() })
        assertEquals("demo@example.com", AccountApi.currentUser?.userMail)
    }

    /** Job 28 checks: a malformed e-mail shows the field error and keeps the button off. */
    @Test
    fun malformedEmailKeepsLoginOff() {
        val host = openHost()
        val login = openLogin(host)
        type(login, "demo@", "demo1234")
        val layout = login.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.etl_login)
        assertEquals(host.getString(R.string.common_alert_email_check), layout.error?.toString())
        assertFalse(login.requireView().findViewById<android.view.View>(R.id.btn_login).isEnabled)
    }

    /** Job 29 rule: an anonymous guest is reminded after five dismissed dialogs, then the count starts over. */
    @Test
    fun guestReminderAfterFiveDismissals() {
        val host = openHost()
        TorrolixPassAuthManager.service.signInAnonymously().blockingGet()
        repeat(4) { host.dismissDialog() }
        assertFalse(app.ticket.util.AttemptCounter.getInstance().isLimitReached())
        host.dismissDialog()
        AppDriver.settle(1_000)
        assertFalse(app.ticket.util.AttemptCounter.getInstance().isLimitReached())
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog())
    }
}
