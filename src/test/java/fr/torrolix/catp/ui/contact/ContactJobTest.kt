package fr.torrolix.catp.ui.contact

import android.content.Intent
import android.util.Base64
import android.webkit.WebView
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

@RunWith(RobolectricTestRunner::class)
class ContactJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun drawerContactShowsTheNetworkContactPage() {
        val contact = Drawer.tap(Drawer.home(), R.id.item_contact) as ContactActivity
        val web = contact.findViewById<WebView>(R.id.web_view_contact)
        Drawer.wait { shadowOf(web).lastLoadData != null }
        val page = String(Base64.decode(shadowOf(web).lastLoadData.data, Base64.DEFAULT))
        assertTrue(page, "Du lundi au samedi, 7h-19h" in page)
    }

    @Test
    fun longPressOnContactSharesTheLogs() {
        val home = Drawer.home()
        Drawer.row(home, R.id.item_contact).performLongClick()
        AppDriver.settle(3_000) { shadowOf(AppDriver.app).peekNextStartedActivity() != null }
        val sent = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getCharSequenceExtra(Intent.EXTRA_TEXT)!!.toString().contains("Android"))
    }
}
