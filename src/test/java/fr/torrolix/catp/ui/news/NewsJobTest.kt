package fr.torrolix.catp.ui.news

import androidx.recyclerview.widget.RecyclerView
import app.AppDriver
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.Drawer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun drawerNewsListsTheNetworkNews() {
        val news = Drawer.tap(Drawer.home(), R.id.item_actuality) as NewsActivity
        Drawer.wait { "Nouvelle ligne de bus 14" in Drawer.seen(news) }
        assertEquals(3, news.findViewById<RecyclerView>(R.id.rv_news).adapter!!.itemCount)
        Drawer.click(news, "Nouvelle ligne de bus 14")
        assertTrue(Drawer.wait { Drawer.seen(news).any { it.startsWith("Published 02 ") && "2024" in it } })
    }
}
