package app.registration

import account.settings.ProfileEditFragment
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.checkout.flow.TicketState
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    /** Job 31: after sign-up the ticket home offers to add a child profile; the child's form saves a second profile. */
    @Test
    fun parentAddsAChildAfterSignUp() {
        val account = TicketDriver.signUp("family@example.com")
        TicketState.isDisplayed = true // as the sign-in leaves it for an empty wallet (set where the trip filter is on)
        val host = TicketDriver.openMenu(R.id.navigation_drawer_tickets_home)
        host.screen<RegistrationFragment>().binding.addKidButton.performClick()
        val editor = host.screen<ProfileEditFragment>()
        val names = editor.binding.identityContainer
        assertEquals("", names.firstNameText.text.toString()) // a blank form for the new profile
        names.firstNameText.setText("Lina")
        names.lastNameText.setText("Durand")
        assertTrue(AppDriver.settle { editor.binding.validateButton.isEnabled })
        editor.binding.validateButton.performClick()
        assertTrue(AppDriver.settle { account.profiles.size == 2 })
        assertEquals("Lina", account.profiles[1].firstName)
    }
}
