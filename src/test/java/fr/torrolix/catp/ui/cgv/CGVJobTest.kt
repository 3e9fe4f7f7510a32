package fr.torrolix.catp.ui.cgv

import android.util.Base64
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
class CGVJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun drawerTermsShowTheNetworkTermsOfUse() {
        val cgv = Drawer.tap(Drawer.home(), R.id.item_cgv) as CGVActivity
        val web = cgv.findViewById<WebView>(R.id.web_view_cgv)
        Drawer.wait { shadowOf(web).lastLoadData != null }
        val page = String(Base64.decode(shadowOf(web).lastLoadData.data, Base64.DEFAULT))
        assertTrue(page, "Version 3 du 1er mars 2024" in page)
    }
}
