package app.settings.email

import account.settings.ProfileEditFragment
import app.AppDriver
import app.TicketDriver.screen
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailModificationFragmentTest {
    /** Job 39: the current address, a mismatched confirmation or one the server knows are refused; a new one becomes the sign-in and account address. */
    @Test
    fun newAddressBecomesTheSignInAndAccountEmail() {
        val host = openHub { addAccount("taken@example.org", "other-pass1", "Paul", "Roux") }
        host.screen<SettingsMainFragment>().binding.accountButton.performClick()
        host.screen<ProfileEditFragment>().binding.loginidContainer.emailText.performClick()
        val screen = host.screen<EmailModificationFragment>()
        assertEquals("demo@example.com", screen.binding.currentEmailText.text.toString())
        screen.binding.emailEdit.setText("demo@example.com")
        assertEquals(screen.getString(R.string.common_alert_mail_in_use), screen.binding.emailLayout.error)

        screen.binding.emailEdit.setText("taken@example.org")
        screen.binding.emailConfirmEdit.setText("taken@example.com")
        screen.binding.passwordEdit.setText("demo1234")
        assertFalse(screen.binding.saveButton.isEnabled)
        screen.binding.emailConfirmEdit.setText("taken@example.org")
        screen.binding.saveButton.performClick()
        assertTrue(AppDriver.settle { screen.binding.emailLayout.error == screen.getString(R.string.common_alert_mail_in_use) })

        screen.binding.emailEdit.setText("camille@example.org")
        screen.binding.emailConfirmEdit.setText("camille@example.org")
        assertTrue(screen.binding.saveButton.isEnabled)
        screen.binding.saveButton.performClick()
        host.screen<ProfileEditFragment>()
        assertNotNull(BackendStandIn.state().signInToken("camille@example.org", "demo1234"))
        assertEquals("camille@example.org", BackendStandIn.state().profile(2001).let { BackendStandIn.state().accounts().first { a -> a.id == it.accountId }.email })
    }
}
