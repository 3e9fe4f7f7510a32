package fr.torrolix.catp.ui.velo

import android.webkit.WebView
import app.TicketDriver
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.Drawer
import fr.torrolix.catp.ui.yelomobile.YeloMobileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun bikeAndNightEntriesOpenTheirPages() {
        val home = Drawer.home()
        for ((item, url) in listOf(R.id.item_book_velo to R.string.url_book_velo, R.id.item_yelo_at_night to R.string.url_yelo_at_night)) {
            val page = Drawer.tap(home, item) as WebViewActivity
            val web = Drawer.views(page.window.decorView).filterIsInstance<WebView>().single()
            assertEquals(page.getString(url), shadowOf(web).lastLoadedUrl)
        }
    }

    /** Job 26: the ticket drawer's Yelo entry shows the Yelo page. */
    @Test
    fun yeloEntryOpensItsPage() {
        val page = Drawer.tap(TicketDriver.openMenu(R.id.navigation_drawer_tickets_home), R.id.item_yelo_mobile) as YeloMobileActivity
        val web = Drawer.views(page.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://www.yelomobile.fr/", shadowOf(web).lastLoadedUrl)
    }
}
