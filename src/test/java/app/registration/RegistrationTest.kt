package app.registration

import account.settings.ProfileEditFragment
import android.view.View
import android.widget.EditText
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.TripFilterOn
import app.shop2.ShopFragment
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TripFilterOn::class])
class RegistrationTest {

    /** Job 31 (trip-filter variant): a confirmed parent with no tickets signs in; the ticket home offers to add a child, saved as a second profile. */
    @Test
    fun parentAddsAChildAfterSignUp() {
        val (host, login) = TicketDriver.openLogin()
        val account = BackendStandIn.state().addAccount("family@example.com", "Secret-1234", "Anne", "Durand")
        login.requireView().findViewById<EditText>(R.id.et_login).setText("family@example.com")
        login.requireView().findViewById<EditText>(R.id.et_password).setText("Secret-1234")
        login.requireView().findViewById<View>(R.id.btn_login).performClick()
        host.screen<ShopFragment>() // signed in, the ticket screens start over from their root
        host.showMenuFragment(menu.MenuSection.MENU_HOME) // the drawer's ticket home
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
