package fr.torrolix.catp.ui.prices

import android.webkit.WebView
import app.AppDriver
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.Drawer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PricesJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun aPriceCategoryShowsItsFaresFromTheTemplates() {
        val prices = Drawer.tap(Drawer.home(), R.id.item_price) as PricesActivity
        Drawer.wait { "Abonnements" in Drawer.seen(prices) }
        Drawer.click(prices, "Tickets")
        Drawer.wait { prices.findViewById<WebView>(R.id.web_view_prices_description) != null }
        val page = shadowOf(prices.findViewById<WebView>(R.id.web_view_prices_description)).lastLoadDataWithBaseURL.data
        assertTrue(page, "Ticket 10 voyages" in page && "15,20 €" in page && "<li>Distributeurs</li>" in page)
    }
}
