package app.account.deletion

import app.AppDriver
import app.TicketDriver.screen
import app.api.AccountApi
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    /** Job 45: terms of deletion, then the operator's page confirms; the account is marked for anonymisation and signed out. */
    @Test
    fun deletionConfirmedOnTheOperatorPageAnonymisesTheAccountAndSignsOut() {
        val host = openHub()
        val hub = host.screen<SettingsMainFragment>()
        assertTrue(AppDriver.settle { hub.binding.deleteAccountText.isShown })
        hub.binding.deleteAccountText.performClick()
        val terms = host.screen<TermsOfDeletionFragment>()
        assertTrue(AppDriver.settle { terms.binding.fullNameText.text.toString() == "Camille Martin" })
        terms.binding.confirmDeletionButton.performClick()

        val web = host.screen<ReauthenticationFragment>().binding.webView
        assertTrue(AppDriver.settle { shadowOf(web).lastLoadedUrl != null })
        // The page's form posts the confirmation; the page then goes to the success address.
        val confirm = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
        confirm.instanceFollowRedirects = false
        confirm.requestMethod = "POST"
        confirm.doOutput = true
        confirm.outputStream.close()
        assertEquals(302, confirm.responseCode)
        web.webViewClient.shouldOverrideUrlLoading(web, confirm.getHeaderField("Location"))

        host.screen<DeletionConfirmationFragment>()
        assertNotNull(BackendStandIn.state().account("demo@example.com").anonymizationRequestedAt)
        assertFalse(AccountApi.isLogged())
    }
}
