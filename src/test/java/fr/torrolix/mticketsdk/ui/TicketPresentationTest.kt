package fr.torrolix.mticketsdk.ui

import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import app.AppDriver
import app.res.ResourceIds
import app.ticket3.TicketQrFragment
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale

/** Job 63: a caller starts the presentation SDK with a signed validation token (or nothing valid) and gets its result code. */
@RunWith(RobolectricTestRunner::class)
class TicketPresentationTest {
    private fun iso(offsetMs: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date(System.currentTimeMillis() + offsetMs))

    private fun token(validationEndMs: Long): String {
        val pem = File("stubs/backend/keys/td_private_key_preprod.pem").readLines().filterNot { it.startsWith("-----") }.joinToString("")
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)))
        return Jwts.builder().setClaims(mapOf("ticketCode" to "TK-1234", "productItemName" to "Day pass", "passengers" to 2,
            "dailyColors" to listOf("00A0E0", "#FFFFFF"), "startValidationTimestamp" to iso(-60_000),
            "endValidationTimestamp" to iso(validationEndMs), "startPeriodTimestamp" to iso(-60_000),
            "endPeriodTimestamp" to iso(86_400_000), "timezone" to "Europe/Paris"))
            .setExpiration(Date(System.currentTimeMillis() + 3_600_000)).signWith(key, SignatureAlgorithm.RS256).compact()
    }

    private fun start(vararg extras: Pair<String, String>) = Robolectric.buildActivity(TicketPresentationActivity::class.java,
        Intent(AppDriver.app, TicketPresentationActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    @Test
    fun showsTheTicketThenItsControlBarcode() {
        TicketPresentationActivity.setCb2dListener { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888) }
        val activity = start("token" to token(3_600_000))
        AppDriver.settle(500)
        assertEquals("Day pass", activity.findViewById<TextView>(ResourceIds.txt_product_name).text.toString())
        assertEquals("TK-1234", activity.findViewById<TextView>(ResourceIds.txt_ticket_code).text.toString())
        assertEquals("2", activity.findViewById<TextView>(ResourceIds.tv_passengers).text.toString())

        activity.findViewById<android.view.View>(ResourceIds.btn_switch).performClick()
        AppDriver.settle(500)
        val qr = activity.supportFragmentManager.findFragmentByTag("TicketQRFragment") as TicketQrFragment
        assertNotNull((qr.requireView().findViewById<ImageView>(ResourceIds.img_qr_code)).drawable)

        activity.onBackPressed()
        AppDriver.settle(500)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(TicketPresentationActivity.ResultCode.RESULT_OK.code, shadowOf(activity).resultCode)
    }

    @Test
    fun anEndedValidationShowsTheExpiredCard() {
        val activity = start("token" to token(-1_000))
        AppDriver.settle(500)
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(ResourceIds.container_anim_expired).visibility)
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(ResourceIds.container_anti_fraud).visibility)
    }

    @Test
    fun answersTheErrorCodesForAMissingOrUnreadableTicket() {
        assertEquals(30000, shadowOf(start()).resultCode)
        assertEquals(30001, shadowOf(start("json" to "not json")).resultCode)
    }

    @Test
    fun tokenValidatorTellsAnEndedValidation() {
        assertTrue(fr.torrolix.mticketsdk.tool.TokenValidator.INSTANCE.hasExpired(AppDriver.app, token(-1_000)))
        assertEquals(false, fr.torrolix.mticketsdk.tool.TokenValidator.INSTANCE.hasExpired(AppDriver.app, token(60_000)))
    }
}
