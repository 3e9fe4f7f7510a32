package app.registration

import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.api.AccountApi
import app.home.HomeFragment
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    /** Job 30: the sign-in screen's sign-up link; the form waits for the terms, then the new rider is signed in at home. */
    @Test
    fun visitorSignsUpFromTheLoginScreen() {
        val (host, login) = TicketDriver.openLogin()
        login.binding.signUpText.performClick()
        val form = host.screen<SignUpFragment>().binding
        form.firstNameInput.setText("Jeanne")
        form.lastNameInput.setText("Durand")
        form.emailInput.setText("jeanne@example.com")
        form.passwordInput.setText("Secret-1234")
        form.passwordConfirmationInput.setText("Secret-1234")
        assertFalse(form.inscriptionButton.isEnabled) // terms not yet accepted
        form.cgvToggle.performClick()
        assertTrue(form.inscriptionButton.isEnabled)
        form.inscriptionButton.performClick()
        host.screen<HomeFragment>()
        assertTrue(AccountApi.isLogged())
        val profile = BackendStandIn.state().account("jeanne@example.com").profiles.single()
        assertEquals("Jeanne Durand", "${profile.firstName} ${profile.lastName}")
    }
}
