package app.account.deletion

import app.AppDriver
import app.TicketDriver.screen
import app.api.AccountApi
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import backend.BackendStandIn
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AccountDeletionCancelTest {
    /** Job 45's way out: the operator page's cancel link leads back to the terms; the account is not marked and stays signed in. */
    @Test
    fun cancelOnTheOperatorPageKeepsTheAccount() {
        val host = openHub()
        val hub = host.screen<SettingsMainFragment>()
        assertTrue(AppDriver.settle { hub.binding.deleteAccountText.isShown })
        hub.binding.deleteAccountText.performClick()
        host.screen<TermsOfDeletionFragment>().binding.confirmDeletionButton.performClick()

        val web = host.screen<ReauthenticationFragment>().binding.webView
        assertTrue(AppDriver.settle { shadowOf(web).lastLoadedUrl != null })
        val page = URL(shadowOf(web).lastLoadedUrl)
        val cancel = Regex("href=\"([^\"]*cancel)\"").find(page.readText())!!.groupValues[1]
        web.webViewClient.shouldOverrideUrlLoading(web, URL(page, cancel).toString())

        host.screen<TermsOfDeletionFragment>()
        assertNull(BackendStandIn.state().account("demo@example.com").anonymizationRequestedAt)
        assertTrue(AccountApi.isLogged())
    }
}
