package fr.torrolix.catp.ui.transportondemand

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
class TransportOnDemandJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun drawerOpensTheBookingPage() {
        val tad = Drawer.tap(Drawer.home(), R.id.item_trad) as TransportOnDemandActivity
        val web = tad.findViewById<WebView>(R.id.web_view_transport_on_demand)
        assertEquals(tad.getString(R.string.transport_on_demand), shadowOf(web).lastLoadedUrl)
    }
}
