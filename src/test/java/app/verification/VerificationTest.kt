package app.verification

import android.content.Intent
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.checkout.flow.TicketState
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VerificationTest {

    /** Job 32: a new rider's home asks to confirm the e-mail; the resend link mails the link and rests 30 s; the mail app opens; then confirmed. */
    @Test
    fun newRiderConfirmsTheEmail() {
        val account = TicketDriver.signUp("fresh@example.com")
        TicketState.isLocked = true // as a paid order leaves it (CheckoutFlow.completeCheckout)
        val host = TicketDriver.openMenu(R.id.navigation_drawer_tickets_home)
        val page = host.screen<AccountVerificationRequestedFragment>().binding
        assertTrue(page.welcomeText.text.contains("fresh@example.com"))
        val resend = page.resendEmailText
        resend.performClick()
        assertTrue(AppDriver.settle { account.verificationEmailsSent == 1 })
        assertFalse(resend.isEnabled)
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS)
        assertFalse(resend.isEnabled)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(resend.isEnabled)
        page.accessEmailButton.performClick()
        assertTrue(shadowOf(host).nextStartedActivity.hasCategory(Intent.CATEGORY_APP_EMAIL))
        // The rider follows the mailed link.
        val mail = BackendStandIn.state().events().last { it["type"].asString == "VERIFICATION_EMAIL" }
        URL(mail["link"].asString).readBytes()
        assertTrue(account.verified)
        // Back in the ticket screens, the page finds the address confirmed.
        TicketDriver.openMenu(R.id.navigation_drawer_tickets_home).screen<AccountValidatedFragment>()
    }
}
