package settings.phone

import account.settings.ProfileEditFragment
import android.widget.TextView
import app.AppDriver
import app.TicketDriver.screen
import app.api.TorrolixPassAuthManager
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import app.profile.validation.SettingsScreens.tapDialog
import app.profile.validation.SettingsScreens.verifyPhone
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PhoneModificationFragmentTest {
    /** Job 40: the rider verifies the new number with the code sent to it (a wrong code is refused); the number is saved to the profile. */
    @Test
    fun verifiedNumberIsSavedToTheProfile() {
        val host = openHub()
        host.screen<SettingsMainFragment>().binding.accountButton.performClick()
        host.screen<ProfileEditFragment>().binding.loginidContainer.phoneText.performClick()
        host.screen<PhoneModificationFragment>().binding.saveButton.performClick()

        verifyPhone(host, "+33611223344") { screen, code ->
            screen.codeInput.setText("%06d".format((code.toInt() + 1) % 1_000_000))
            screen.verifyButton.performClick()
            assertTrue(AppDriver.settle { screen.codeInput.error == host.getString(R.string.common_error_phone_verification_code_invalid) })
            assertFalse(screen.isFinishing)
        }
        val me = BackendStandIn.state().profile(2001)
        assertTrue(AppDriver.settle { me.phone == "+33611223344" })
        assertEquals("+33611223344", TorrolixPassAuthManager.service.getCurrentUser()!!.phoneNumber)
        AppDriver.settle { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null }
        assertEquals(host.getString(R.string.phoneupdate_alert_successful_message), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        tapDialog()
        host.screen<ProfileEditFragment>()
    }
}
