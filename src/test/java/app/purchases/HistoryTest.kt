package app.purchases

import android.Manifest
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import android.widget.Button
import app.AppDriver
import app.TicketDriver.openMenu
import app.TicketDriver.screen
import app.TicketDriver.signUp
import backend.BackendStandIn
import backend.Store
import com.google.gson.JsonObject
import fr.catp.torrolix.vitalis.R
import fr.torrolix.grandlac.ui.document.pdfviewer.PdfActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Job 60: the drawer's last purchases list the rider's orders; a tap prints the invoice and opens it in the viewer. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After fun stop() = BackendStandIn.stop()

    @Test
    fun lastPurchasesListsTheOrdersAndOpensTheInvoice() {
        val rider = signUp("history@example.org")
        val store = BackendStandIn.state()
        store.orders.add(Store.Order().apply {
            id = "O-H1"; number = 7; accountId = rider.id; profileId = rider.profiles.first().id; status = "paid"; amount = 1.6; createdAt = store.now()
            lines.add(JsonObject().apply { addProperty("shopItemId", "11"); addProperty("quantity", 1); addProperty("name", "Ticket 1 voyage"); addProperty("price", 1.6) })
        })
        // As on a device, the public Downloads lie in the external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // FileProvider keeps its roots for the process, while Robolectric gives each test new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val list = openMenu("fr.torrolix.catp.last_buy").screen<HistoryFragment>().binding.historyList.historyRv
        AppDriver.settle { list.childCount == 1 }
        list.getChildAt(0).findViewById<Button>(R.id.btn_download_facture).performClick()

        val viewer = AppDriver.nextActivity() as PdfActivity
        val pdf = File(viewer.intent.getStringExtra(PdfActivity.URI_KEY)!!)
        assertEquals("%PDF", pdf.readText().take(4))
        // "Open with" hands the same file to another app through the app's FileProvider.
        shadowOf(viewer).clickMenuItem(R.id.open_with)
        val chooser = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://fr.catp.torrolix.vitalis.provider/external/Download/${pdf.parentFile.name}/${pdf.name}", chooser.data.toString())
    }
}
