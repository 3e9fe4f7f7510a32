package settings.phone

import account.settings.ProfileEditFragment
import android.app.Activity
import android.content.Intent
import app.AppDriver
import app.TicketDriver.screen
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import app.profile.validation.SettingsScreens.tapDialog
import backend.BackendStandIn
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneModificationFragmentTest {
    /** Job 40: the number the phone verification screen verified is saved to the profile. */
    @Test
    fun verifiedNumberIsSavedToTheProfile() {
        val host = openHub()
        host.screen<SettingsMainFragment>().binding.accountButton.performClick()
        host.screen<ProfileEditFragment>().binding.loginidContainer.phoneText.performClick()
        host.screen<PhoneModificationFragment>().binding.saveButton.performClick()

        val verification = shadowOf(host).nextStartedActivityForResult
        assertEquals(PhoneActivity::class.java.name, verification.intent.component!!.className)
        shadowOf(host).receiveResult(verification.intent, Activity.RESULT_OK, Intent().putExtra(PhoneActivity.EXTRA_PHONE_NUMBER, "+33611223344"))
        val me = BackendStandIn.state().profile(2001)
        assertTrue(AppDriver.settle { me.phone == "+33611223344" })
        tapDialog()
        host.screen<ProfileEditFragment>()
    }
}
