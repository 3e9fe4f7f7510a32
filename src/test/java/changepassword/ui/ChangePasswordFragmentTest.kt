package changepassword.ui

import account.settings.ProfileEditFragment
import app.AppDriver
import app.TicketDriver.screen
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import backend.BackendStandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangePasswordFragmentTest {
    /** Job 38: a wrong current password or a weak new one changes nothing; the right one sets the new password on the sign-in service. */
    @Test
    fun newPasswordReplacesTheOldOneOnceTheCurrentOneIsChecked() {
        val host = openHub()
        host.screen<SettingsMainFragment>().binding.accountButton.performClick()
        host.screen<ProfileEditFragment>().binding.loginidContainer.shareLink.performClick()
        val screen = host.screen<ChangePasswordFragment>()
        screen.binding.passwordEdit.setText("demo1234")
        screen.binding.newPasswordEdit.setText("short")
        screen.binding.newPasswordConfirmationEdit.setText("short")
        assertFalse(screen.binding.validateButton.isEnabled)

        screen.binding.passwordEdit.setText("not-mine-1")
        screen.binding.newPasswordEdit.setText("Capitole2026")
        screen.binding.newPasswordConfirmationEdit.setText("Capitole2026")
        screen.binding.validateButton.performClick()
        AppDriver.settle(2_000)
        assertTrue(host.supportFragmentManager.findFragmentById(fr.catp.torrolix.vitalis.R.id.base_content_frame) is ChangePasswordFragment)
        assertNotNull(BackendStandIn.state().signInToken("demo@example.com", "demo1234"))

        screen.binding.passwordEdit.setText("demo1234")
        screen.binding.validateButton.performClick()
        host.screen<ProfileEditFragment>()
        assertNotNull(BackendStandIn.state().signInToken("demo@example.com", "Capitole2026"))
    }
}
