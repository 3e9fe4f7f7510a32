package app.documents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.AppDriver
import app.TicketDriver.openMenu
import app.TicketDriver.screen
import app.TicketDriver.signUp
import app.documents3.DocumentRequestsFragment
import app.res.ResourceIds
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.grandlac.ui.document.pdf.PdfDocumentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 56: a product that needs a document leads to its request; a captured page is uploaded and My Documents shows it under review. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DocumentsJobTest {
    @After fun stop() = BackendStandIn.stop()

    private fun View.find(test: (View) -> Boolean): List<View> =
        (if (test(this)) listOf(this) else emptyList()) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(test) } } ?: emptyList())

    private fun View.byId(id: Int) = find { it.id == id }

    @Test
    fun theShopsDocumentRequestCapturesAndUploadsAPageThenMyDocumentsShowItPending() {
        val rider = signUp("papers@example.org").profiles.first().id
        val host = openMenu(-1)
        val root = host.window.decorView
        fun row(name: String) = root.byId(ResourceIds.btn_add_cart).map { it.parent.parent as View }
            .first { it.findViewById<TextView>(ResourceIds.label_shop_item).text == name }
        AppDriver.settle { root.byId(ResourceIds.btn_add_cart).size >= 4 }
        // The monthly pass's badge "documents required" opens a new request for it.
        row("Abonnement mensuel").findViewById<View>(ResourceIds.container_document_status).performClick()
        val request = host.screen<DocumentRequestsFragment>().requireView()
        AppDriver.settle { request.byId(ResourceIds.btnAddDocument).isNotEmpty() }
        val upload = request.byId(ResourceIds.btnUpload).single()
        assertFalse(upload.isEnabled) // nothing attached yet

        // The capture screen makes a PDF of a picture picked on the device.
        request.byId(ResourceIds.btnAddDocument).first().performClick()
        val capture = AppDriver.nextActivity() as PdfDocumentActivity
        AppDriver.settle()
        val page = File(AppDriver.app.cacheDir, "bill.png").apply { writeBytes(png()) }
        capture.findViewById<View>(ResourceIds.layout_add_document).performClick()
        shadowOf(capture).receiveResult(shadowOf(capture).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(page)))
        capture.findViewById<View>(ResourceIds.btnAddAttachments).performClick()
        AppDriver.settle { capture.isFinishing }
        shadowOf(host).receiveResult(capture.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        AppDriver.settle { upload.isEnabled }

        upload.performClick()
        val store = BackendStandIn.state()
        assertTrue(AppDriver.settle { store.submissions().isNotEmpty() })
        val doc = store.documents(rider).single()
        assertEquals("%PDF", String(doc.content, 0, 4))
        assertEquals(listOf(doc.id), store.submissions().single().documentIds)
        // The request is sent: a confirmation leads back.
        AppDriver.settle { ShadowDialog.getLatestDialog()?.isShowing == true }

        val mine = openMenu("fr.torrolix.catp_document").screen<MyDocumentsFragment>().binding
        AppDriver.settle { mine.documentRecycler.list.childCount == 1 }
        assertEquals(host.getString(R.string.documents_label_status_pending), mine.root.byId(ResourceIds.documentStatusTextView).map { (it as TextView).text.toString() }.single())
        assertEquals(host.getString(R.string.documents_alert_pending), mine.popinMessage.text.toString())
    }

    private fun png(): ByteArray {
        val bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
        return java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
