package app.settings.subscriptions

import android.content.Intent
import android.widget.TextView
import app.AppDriver
import app.TicketDriver.screen
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import backend.Store
import com.google.gson.JsonParser
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class SettingsSubscriptionsFragmentTest {
    /** Job 44: a paid monthly pass is listed with its renewal date; "manage" opens the operator's account page in the browser. */
    @Test
    fun renewableProductIsListedAndManagedOnTheOperatorSite() {
        val host = openHub {
            orders.add(Store.Order().apply {
                id = "ORD-7"; number = 7; accountId = account("demo@example.com").id; profileId = 2001
                status = "paid"; amount = 52.0
                createdAt = Instant.parse("2026-03-02T09:00:00Z"); paidAt = createdAt
                lines.add(JsonParser.parseString("""{"shopItemId": "14", "name": "Abonnement mensuel", "price": 52.0, "quantity": 1}""").asJsonObject)
            })
        }
        val hub = host.screen<SettingsMainFragment>()
        assertTrue(AppDriver.settle { hub.binding.subscriptionsButton.isShown })
        hub.binding.subscriptionsButton.performClick()
        val screen = host.screen<SettingsSubscriptionsFragment>()
        val list = screen.binding.subscriptionsRecycler
        assertTrue(AppDriver.settle { list.adapter?.itemCount == 1 })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Abonnement mensuel", row.findViewById<TextView>(R.id.tv_subscription).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tv_subscription_expire).text.contains("2026"))

        screen.binding.tacitLinkButton.performClick()
        val browser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://127.0.0.1:18080/account/tacit", browser.dataString)
        assertTrue(URL(browser.dataString).readText().contains("<li>Abonnement mensuel : 52,00"))
    }
}
