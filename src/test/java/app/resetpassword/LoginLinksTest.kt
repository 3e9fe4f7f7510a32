package app.resetpassword

import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.TicketDriver.showsSnackbar
import app.registration.SignUpFragment
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in screen's two links, for a visitor (nobody signs in here). */
@RunWith(RobolectricTestRunner::class)
class LoginLinksTest {

    /** Job 33: the forgotten-password link sends the reset to a known e-mail; a malformed one keeps the button off. */
    @Test
    fun forgottenPasswordLinkSendsTheReset() {
        val (host, login) = TicketDriver.openLogin()
        login.binding.forgetPwdText.performClick()
        val reset = host.screen<ResetPasswordFragment>().binding
        reset.resetIdentifier.setText("demo@")
        assertFalse(reset.buttonReset.isEnabled)
        reset.resetIdentifier.setText("demo@example.com")
        reset.buttonReset.performClick()
        assertTrue(host.showsSnackbar(host.getString(R.string.common_alert_get_password)))
        assertTrue(BackendStandIn.state().events().any { it["type"].asString == "PASSWORD_RESET" && it["email"].asString == "demo@example.com" })
    }

    /** Job 31 rule: a password typed and then cleared turns sign-in off again, so no stale password is sent. */
    @Test
    fun clearingThePasswordTurnsSignInOff() {
        val (_, login) = TicketDriver.openLogin()
        login.binding.loginEdit.setText("demo@example.com")
        login.binding.passwordEdit.setText("demo1234")
        assertTrue(login.binding.loginButton.isEnabled)
        login.binding.passwordEdit.setText("")
        assertFalse(login.binding.loginButton.isEnabled)
    }

    /** Job 30 error path: an e-mail already signed up is refused with the service's message, and no account is made. */
    @Test
    fun signUpWithATakenEmailIsRefused() {
        val (host, login) = TicketDriver.openLogin()
        login.binding.signUpText.performClick()
        val form = host.screen<SignUpFragment>().binding
        form.firstNameInput.setText("Camille")
        form.lastNameInput.setText("Durand")
        form.emailInput.setText("demo@example.com")
        form.passwordInput.setText("Secret-1234")
        form.passwordConfirmationInput.setText("Secret-1234")
        form.cgvToggle.performClick()
        form.inscriptionButton.performClick()
        assertTrue(host.showsSnackbar(host.getString(R.string.common_alert_mail_in_use)))
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.base_content_frame) is SignUpFragment)
        assertEquals(listOf("Martin", "Martin"), BackendStandIn.state().account("demo@example.com").profiles.map { it.lastName })
    }
}
