package account.settings

import app.AppDriver
import app.TicketDriver.screen
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileEditFragmentTest {
    /** Job 37: the editor shows the profile; a name without letters is refused; a changed name and city are saved. */
    @Test
    fun changedNameAndCityAreSavedToTheProfile() {
        val host = openHub()
        host.screen<SettingsMainFragment>().binding.accountButton.performClick()
        val editor = host.screen<ProfileEditFragment>()
        assertTrue(AppDriver.settle { editor.binding.identityContainer.lastNameText.text.toString() == "Martin" })
        assertEquals("Toulouse", editor.binding.addressContainer.edtCity.text.toString())
        val names = editor.binding.identityContainer

        names.firstNameText.setText("--")
        AppDriver.settle(500)
        assertEquals(editor.getString(R.string.common_alert_name_format2), names.firstNameTextInputLayout.error)
        assertFalse(editor.binding.validateButton.isEnabled)

        names.firstNameText.setText("Camille")
        names.lastNameText.setText("Durand")
        editor.binding.addressContainer.edtCity.setText("Blagnac")
        assertTrue(AppDriver.settle { editor.binding.validateButton.isEnabled })
        editor.binding.validateButton.performClick()
        val me = BackendStandIn.state().profile(2001)
        assertTrue(AppDriver.settle { me.lastName == "Durand" })
        assertEquals("Blagnac", me.address.get("addressCity").asString)
    }
}
