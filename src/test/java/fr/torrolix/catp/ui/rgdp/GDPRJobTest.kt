package fr.torrolix.catp.ui.rgdp

import android.Manifest
import android.view.View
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
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GDPRJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun privacyDocumentIsDownloadedAndShownAsPdf() {
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val gdpr = Drawer.tap(Drawer.home(), R.id.item_rgdp) as GDPRActivity
        val file = File(AppDriver.app.filesDir, "pdf")
        assertTrue(Drawer.wait { file.exists() && gdpr.findViewById<View>(R.id.web_view_rgdp).visibility == View.GONE })
        assertEquals("%PDF", file.readText().take(4))
        assertEquals(View.VISIBLE, gdpr.findViewById<View>(R.id.pdf_view).visibility)
    }
}
