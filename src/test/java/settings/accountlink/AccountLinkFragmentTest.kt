package settings.accountlink

import account.settings.ProfileEditFragment
import app.AppDriver
import app.TicketDriver.screen
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import app.profile.validation.SettingsScreens.tapDialog
import app.profile.validation.SettingsScreens.verifyPhone
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountLinkFragmentTest {
    /** Job 42: a rider signed in by phone adds an e-mail and password (a mismatched confirmation is refused); both then sign in. */
    @Test
    fun phoneAccountGetsAnEmailAndPasswordToSignInWith() {
        val host = openHub(seed = { addPhoneAccount("+33699887766", "Léa", "Garcia") }, signIn = { activity, login ->
            login.binding.loginPhoneButton.performClick()
            verifyPhone(activity, "+33699887766")
        })
        host.screen<SettingsMainFragment>().binding.accountButton.performClick()
        host.screen<ProfileEditFragment>().binding.loginidContainer.privacyLink.performClick()
        val screen = host.screen<AccountLinkFragment>()
        assertTrue(screen.binding.emailInput.isEnabled)
        screen.binding.emailInput.setText("lea@example.org")
        screen.binding.passwordInput.setText("Capitole2026")
        screen.binding.passwordConfirmInput.setText("Capitole")
        assertFalse(screen.binding.createPasswordButton.isEnabled)
        screen.binding.passwordConfirmInput.setText("Capitole2026")
        assertTrue(screen.binding.createPasswordButton.isEnabled)
        screen.binding.createPasswordButton.performClick()

        assertTrue(AppDriver.settle { BackendStandIn.state().account("lea@example.org") != null })
        tapDialog()
        assertNotNull(BackendStandIn.state().signInToken("lea@example.org", "Capitole2026"))
        assertEquals("lea@example.org", BackendStandIn.state().account("lea@example.org").email)
    }
}
