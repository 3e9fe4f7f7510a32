package app.home

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.teltenix.TelteNixFragment
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import fr.torrolix.mticketsdk.ui.TicketPresentationActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Jobs 48 to 51: the demo rider's wallet, reached from the drawer's My tickets entry; validating, scanning, showing a ticket. */
@RunWith(RobolectricTestRunner::class)
class WalletJobTest {

    private fun openWallet(): VirtuelTicketActivity = open(R.id.navigation_drawer_tickets_home).also { it.screen<HomeFragment>() }

    private fun open(menu: Int): VirtuelTicketActivity {
        BackendStandIn.start()
        // The device plays the validation sound (Robolectric's media player knows no file until told).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${AppDriver.app.packageName}/${R.raw.ibeacon}"), ShadowMediaPlayer.MediaInfo(500, 0))
        TicketDriver.signIn("demo@example.com", "demo1234", "2001")
        return TicketDriver.openMenu(menu)
    }

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Before
    fun deviceKeyStore() { java.security.Security.addProvider(app.ticket.FakeAndroidKeyStore) } // the device's keystore holds the CB2D key

    private fun rows(host: VirtuelTicketActivity, list: Int): List<View> {
        AppDriver.settle(15_000) { host.findViewById<RecyclerView>(list)?.let { l -> (0 until l.childCount).any { l.getChildAt(it).findViewById<View>(R.id.tv_ticket_name) != null } } == true }
        val l = host.findViewById<RecyclerView>(list) ?: return emptyList()
        return (0 until l.childCount).map { l.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_ticket_name) != null }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.tv_ticket_name).text.toString()

    private fun edit(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }

    /** Job 48: the wallet's page of tickets to use lists the rider's carnet with its validate button. */
    @Test
    fun myTicketsListsTheTicketsToUse() {
        val host = openWallet()
        val row = rows(host, R.id.rv_ticket_remain).single()
        assertEquals("Carnet 10 voyages", name(row))
        assertEquals(host.getString(R.string.wallet_button_scan_qrcode), row.findViewById<TextView>(R.id.btn_validate).text.toString())
    }

    /** Job 49: a ticket whose period starts tomorrow is not validated; the app tells from when it is valid. */
    @Test
    fun aTicketIsNotValidatedBeforeItsStart() {
        BackendStandIn.start()
        BackendStandIn.state().tickets(2001).single().periodStart = BackendStandIn.state().now().plusSeconds(86_400)
        val host = openWallet()
        rows(host, R.id.rv_ticket_remain).single().findViewById<View>(R.id.btn_validate).performClick()
        AppDriver.settle(1_000)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.matches(Regex(host.getString(R.string.common_error_validation_date).replace("%s", ".*\\d.*"))))
        assertEquals(0, BackendStandIn.state().tickets(2001).single().punchCount)
    }

    /** Validate, yes to the camera question and to the permission: the vehicle-code screen. */
    private fun openVehicleCode(host: VirtuelTicketActivity): TelteNixFragment {
        rows(host, R.id.rv_ticket_remain).single().findViewById<View>(R.id.btn_validate).performClick()
        AppDriver.settle(1_000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle(1_000)
        AppDriver.answerPermissions()
        return host.screen<TelteNixFragment>()
    }

    private fun typeVehicleCode(screen: TelteNixFragment, code: String) {
        screen.requireView().findViewById<View>(R.id.btn_code_bus).performClick()
        AppDriver.settle(1_000)
        val entry = ShadowDialog.getLatestDialog() as AlertDialog
        edit(entry.window!!.decorView)!!.setText(code)
        entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Job 49: validate asks for the camera, opens the vehicle-code screen; the code typed there punches the ticket at the
     * backend, the wallet shows it in use and the validated ticket is presented.
     */
    @Test
    fun validatingATicketWithTheVehicleCode() {
        val host = openWallet()
        typeVehicleCode(openVehicleCode(host), "14:2087")

        assertTrue(AppDriver.settle(10_000) { BackendStandIn.state().tickets(2001).single().punchCount == 1 })
        host.screen<HomeFragment>()
        assertEquals("Carnet 10 voyages", name(rows(host, R.id.rv_in_use_tickets).single()))
        assertTrue(AppDriver.settle(10_000) { shadowOf(host).peekNextStartedActivity()?.component?.className == TicketPresentationActivity::class.java.name })
    }

    /** Job 50: the scanner reads the vehicle's QR code from the camera and the ticket is punched with it. */
    @Test
    fun scanningTheVehicleQrCodeValidates() {
        val host = openWallet()
        openVehicleCode(host)
        AppDriver.answerPermissions() // the scanner's own permission request; the system dialog paused the screen meanwhile
        listOf("onPause", "onResume", "onPostResume").forEach { org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(host, it) }
        AppDriver.settle(1_000)
        val bits = com.google.zxing.qrcode.QRCodeWriter().encode("14:2087", com.google.zxing.BarcodeFormat.QR_CODE, 240, 240)
        val frame = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) frame.setPixel(x, y, if (bits[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        androidx.camera.lifecycle.ProcessCameraProvider.show(frame)
        assertTrue(AppDriver.settle(10_000) { BackendStandIn.state().tickets(2001).single().punchCount == 1 })
        assertEquals("14:2087", BackendStandIn.state().events().last().get("qrcode").asString)
    }

    /** A code that is no vehicle's is refused: the error is shown, nothing is punched and the screen stays for another try. */
    @Test
    fun anUnknownVehicleCodeIsRefused() {
        val host = openWallet()
        val screen = openVehicleCode(host)
        typeVehicleCode(screen, "99:1")
        assertTrue(AppDriver.settle(10_000) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null })
        assertEquals(0, BackendStandIn.state().tickets(2001).single().punchCount)
        assertTrue(screen.isResumed)
    }

    /** Job 51: a ticket in use opens its ticket screen (validation token checked), which switches to its control barcode. */
    @Test
    fun showingATicketInUseAndItsBarcode() {
        validatedAMinuteAgo()
        val host = openWallet()
        rows(host, R.id.rv_in_use_tickets).single().findViewById<View>(R.id.btn_show_ticket).performClick()
        val ticket = AppDriver.nextActivity() as TicketPresentationActivity
        AppDriver.settle(1_000)
        assertEquals("Carnet 10 voyages", ticket.findViewById<TextView>(R.id.txt_product_name).text.toString())
        ticket.findViewById<View>(R.id.btn_switch).performClick()
        AppDriver.settle(1_000)
        val qr = ticket.supportFragmentManager.findFragmentByTag("TicketQRFragment")!!
        assertTrue(qr.isVisible)
        // the control barcode: the backend's CB2D frame, signed on the device
        assertTrue(qr.requireView().findViewById<android.widget.ImageView>(R.id.img_qr_code).drawable is android.graphics.drawable.BitmapDrawable)
    }

    private fun validatedAMinuteAgo() = BackendStandIn.state().tickets(2001).single().apply {
        val at = BackendStandIn.state().now().minusSeconds(60)
        punchesLeft--; punchCount = 1; firstPunch = at; lastPunch = at; validationEnd = at.plusSeconds(3600)
    }

    /** Validating again within three minutes of the last validation first asks to confirm; cancelling punches nothing. */
    @Test
    fun aRecentValidationAsksBeforeValidatingAgain() {
        validatedAMinuteAgo()
        val host = openWallet()
        rows(host, R.id.rv_in_use_tickets).single().findViewById<View>(R.id.btn_validate).performClick()
        AppDriver.settle(1_000)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(host.getString(R.string.common_alert_secondvalidation), ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppDriver.settle(1_000)
        assertEquals(1, BackendStandIn.state().tickets(2001).single().punchCount)
        host.screen<HomeFragment>()
    }
}
