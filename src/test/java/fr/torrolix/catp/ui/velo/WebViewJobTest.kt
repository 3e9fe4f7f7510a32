package fr.torrolix.catp.ui.velo

import android.webkit.WebView
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.Drawer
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
}
