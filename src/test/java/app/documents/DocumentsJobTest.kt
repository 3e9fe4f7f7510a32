package app.documents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.AppDriver
import app.TicketDriver.openMenu
import app.TicketDriver.screen
import app.TicketDriver.signUp
import app.documents3.DocumentRequestsFragment
import app.documents3.PdfDocumentContract
import app.documents3.RequestDocument
import app.res.ResourceIds
import backend.BackendStandIn
import basket.BasketRepositoryProvider
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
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
import java.time.LocalDate

/** Job 56: a product that needs a document leads to its request; a captured page is uploaded and My Documents shows it under review. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DocumentsJobTest {
    @After fun stop() = BackendStandIn.stop()

    private fun View.find(test: (View) -> Boolean): List<View> =
        (if (test(this)) listOf(this) else emptyList()) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(test) } } ?: emptyList())

    private fun View.byId(id: Int) = find { it.id == id }

    /** The shop's row of the monthly pass, once the shop lists its products. */
    private fun VirtuelTicketActivity.monthlyPass(): View {
        val root = window.decorView
        AppDriver.settle { root.byId(ResourceIds.btn_add_cart).size >= 4 }
        return root.byId(ResourceIds.btn_add_cart).map { it.parent.parent as View }
            .first { it.findViewById<TextView>(ResourceIds.label_shop_item).text == "Abonnement mensuel" }
    }

    /** Signed in, from the shop's "documents required" badge of the monthly pass to its request with a captured page attached. */
    private fun requestWithAPage(email: String): Pair<VirtuelTicketActivity, View> {
        signUp(email)
        val host = openMenu(-1)
        host.monthlyPass().findViewById<View>(ResourceIds.container_document_status).performClick()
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
        return host to upload
    }

    @Test
    fun theShopsDocumentRequestCapturesAndUploadsAPageThenMyDocumentsShowItPending() {
        val (host, upload) = requestWithAPage("papers@example.org")
        val rider = BackendStandIn.state().account("papers@example.org").profiles.first().id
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
        // The row shows the document's expiry, a year after its upload.
        assertTrue(mine.root.byId(R.id.expireTextView).map { (it as TextView).text.toString() }.single().endsWith("/${LocalDate.now().plusYears(1).year}"))

        // Once the document is validated, the monthly pass goes into the basket.
        store.reviewDocument(doc.id, "VALID")
        openMenu(-1).monthlyPass().findViewById<View>(ResourceIds.btn_add_cart).performClick()
        assertTrue(AppDriver.settle { BasketRepositoryProvider.getRepository(AppDriver.app).getAll().any { it.shopItem?.shopItemId == "14" } })
    }

    /** A failed upload (the ticket backend out of reach) closes the progress dialog and sends no request. */
    @Test
    fun aFailedUploadClosesItsDialogAndSendsNoRequest() {
        val upload = requestWithAPage("offline@example.org").second
        val store = BackendStandIn.state()
        BackendStandIn.stop()
        upload.performClick()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(AppDriver.settle { !progress.isShowing })
        assertTrue(store.documents.isEmpty() && store.submissions().isEmpty())
    }

    /** The request list restored from saved state while the PDF picker is open still holds the document the picker answers for. */
    @Test
    fun aRestoredDocumentKeepsTheUuidSentToThePicker() {
        val document = RequestDocument(null, null, null, "bill", null, null, null, null)
        val sent = PdfDocumentContract().createIntent(AppDriver.app, document).getStringExtra("KEY_DOCUMENT_UUID")
        val parcel = Parcel.obtain().apply { writeParcelable(document, 0); setDataPosition(0) }
        assertEquals(sent, parcel.readParcelable<RequestDocument>(RequestDocument::class.java.classLoader)!!.uuid)
    }

    private fun png(): ByteArray {
        val bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
        return java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
