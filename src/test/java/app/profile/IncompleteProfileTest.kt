package app.profile

import app.AppDriver
import app.TicketDriver
import app.TicketDriver.await
import app.TicketDriver.screen
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.view.View

@RunWith(RobolectricTestRunner::class)
class IncompleteProfileTest {

    /** Job 35: an account with no names signs in and is asked for them; equal names are refused, the given ones are saved. */
    @Test
    fun missingNamesAreAskedAfterSignIn() {
        // An account opened elsewhere with e-mail and password only, then signed out.
        val account = TicketDriver.signUp("nameless@example.com")
        AccountApi.logout().test().also { o -> AppDriver.settle { o.isTerminated } }
        TorrolixPassAuthManager.service.signOut().await()
        val (host, login) = TicketDriver.openLogin()
        login.binding.loginEdit.setText("nameless@example.com")
        login.binding.passwordEdit.setText("secret-1")
        login.binding.loginButton.performClick()
        val form = host.screen<IncompleteProfileFragment>().binding
        assertEquals(View.GONE, form.emailLayout.visibility) // the e-mail is known
        form.firstNameEdit.setText("Paul")
        form.nameEdit.setText("Paul")
        assertEquals(host.getString(R.string.common_alert_name_format3), form.nameLayout.error)
        assertFalse(form.saveButton.isEnabled)
        form.nameEdit.setText("Bernard")
        form.firstNameEdit.setText("Paule")
        assertTrue(form.saveButton.isEnabled)
        form.saveButton.performClick()
        val profile = account.profiles.single()
        assertTrue(AppDriver.settle { profile.lastName == "Bernard" })
        assertEquals("Paule", profile.firstName)
    }
}
