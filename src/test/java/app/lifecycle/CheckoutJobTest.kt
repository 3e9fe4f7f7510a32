package app.lifecycle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.await
import app.TicketDriver.screen
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.payment.step4.PaymentStep4Fragment
import app.res.ResourceIds
import app.ui.photo.PhotoFragment
import app.checkout.flow.NumberFormatter
import app.checkout.flow.TicketState
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import fr.torrolix.grandlac.ui.payment.PaymentActivity
import java.net.HttpURLConnection
import java.net.URL
import backend.BackendStandIn
import basket.BasketRepositoryProvider
import app.shop2.ShopFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import payment2.PaymentStep2Fragment
import checkout.payment.PaymentStep3Fragment
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import java.io.File

/** Jobs 57-59: from the shop's basket button through the cart, the photo step and the checkout steps to the paid order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CheckoutJobTest {
    @After
    fun stop() {
        AccountApi.logout().test().also { o -> AppDriver.settle { o.isTerminated } }
        TorrolixPassAuthManager.service.signOut().await()
        BackendStandIn.stop()
    }

    @Test
    fun theCartChecksTheTermsThePhotoStepUploadsAPictureAndTheOrderIsPaidOnThePaymentPage() {
        val (host, shop) = aTicketInTheBasket()
        // The saved card has expired: the card step greys it out and shows the warning.
        BackendStandIn.state().account("demo@example.com").cards.single().getAsJsonObject("extra").addProperty("expiry", "01/2020")

        // Job 57: the cart lists the line; checkout waits for the terms.
        shop.binding.fabButtonBasket.performClick()
        val cart = host.screen<CartFragment>()
        AppDriver.settle { cart.binding.layoutCart.cartList.childCount == 1 }
        val line = cart.binding.layoutCart.cartList.getChildAt(0)
        assertEquals("Ticket 1 voyage", line.findViewById<TextView>(ResourceIds.tv_ticket_name).text)
        cart.binding.layoutCart.checkoutButton.performClick()
        AppDriver.settle()
        assertEquals(host.getString(fr.catp.torrolix.vitalis.R.string.common_alert_cgv_check),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        cart.binding.layoutCart.termsCheckbox.performClick()
        cart.binding.layoutCart.checkoutButton.performClick()

        // Job 58: no photo yet; one is picked from the gallery, cropped and uploaded.
        val photo = host.screen<PhotoFragment>()
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        photo.binding.conservePhotoButton.performClick()
        AppDriver.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.imagePickerButton).performClick()
        val handler = AppDriver.nextActivity()!!
        val picked = File(AppDriver.app.cacheDir, "me.png").apply { writeBytes(png()) }
        val pick = shadowOf(handler).nextStartedActivityForResult
        shadowOf(handler).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The cropper's screen (no GL under Robolectric to show the picture) answers with its output file, as after "crop".
        val crop = AppDriver.nextActivity() as CropImageActivity
        val out = crop.intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!.getParcelable<CropImageOptions>(CropImage.CROP_IMAGE_EXTRA_OPTIONS)!!.customOutputUri!!
        AppDriver.app.contentResolver.openOutputStream(out)!!.use { it.write(picked.readBytes()) }
        crop.setResult(out, null, 1)
        crop.returnTo(handler)
        handler.returnTo(host)
        AppDriver.settle()
        photo.binding.conservePhotoButton.performClick()
        val profile = BackendStandIn.state().account("demo@example.com").profiles.first { it.id == 2001 }
        AppDriver.settle { profile.pictureUrl != null }
        assertTrue(profile.pictureUrl!!.startsWith(BackendStandIn.BASE + "files/documents/"))

        // Job 59: the ticket needs no extra fields (no step 1); it is delivered as an e-ticket (step 2).
        val delivery = host.screen<PaymentStep2Fragment>()
        delivery.binding.payment1Layout.performClick()
        delivery.binding.nextStepButton.performClick()
        // The card step (step 4): the saved card and "another card"; another card opens the order's payment page.
        val cards = host.screen<PaymentStep4Fragment>().binding.cardSelection
        AppDriver.settle { cards.recycleView.childCount == 2 }
        assertFalse(cards.recycleView.getChildAt(0).isEnabled)
        assertEquals(View.VISIBLE, cards.cardTacitExpired.root.visibility)
        cards.recycleView.getChildAt(1).performClick()
        cards.bankInfoButton.performClick()
        val payment = AppDriver.nextActivity(30_000) as PaymentActivity
        // The page's form posts the card; the provider redirects to the success address, which the page's client catches.
        val pay = URL(shadowOf(payment.binding.webView).lastLoadedUrl.replace("payment/?", "payment/pay?")).openConnection() as HttpURLConnection
        pay.instanceFollowRedirects = false
        pay.requestMethod = "POST"
        shadowOf(payment.binding.webView).webViewClient.shouldOverrideUrlLoading(payment.binding.webView, pay.getHeaderField("Location"))
        payment.returnTo(host)
        // The checkout completes: TicketState is locked (the home then leads to the account check before the wallet), the basket emptied.
        AppDriver.settle { TicketState.isLocked }
        val order = BackendStandIn.state().orders.single()
        assertEquals("paid" to 1, order.status to order.ticketIds.size)
        assertTrue(BasketRepositoryProvider.getRepository(AppDriver.app).getAll().isEmpty())
    }

    /** Job 59, the installments step (step 3): its first basket line shows the basket's total price. */
    @Test
    fun theInstallmentsStepShowsTheBasketTotalOnItsFirstLine() {
        val (host, _) = aTicketInTheBasket()
        host.replaceFragment(PaymentStep3Fragment.newInstance(arrayListOf(3, 4)))
        val lines = host.screen<PaymentStep3Fragment>().binding.cartItemsRecycler
        AppDriver.settle { lines.childCount == 1 }
        assertEquals(NumberFormatter.formatCurrency(1.8f), lines.getChildAt(0).findViewById<TextView>(ResourceIds.view_holder_panier_total_chiffre_up).text.toString())
    }

    /** Signed in on profile 2001 with an empty basket, the shop's first ticket (1.80) is added to the basket: the host and its shop. */
    private fun aTicketInTheBasket(): Pair<VirtuelTicketActivity, ShopFragment> {
        BackendStandIn.start()
        val token = TorrolixPassAuthManager.service.loginFirebase("demo@example.com", "demo1234").await()
        AccountApi.login(token, false).await()
        AccountApi.selectProfile(token, "2001").await()
        BasketRepositoryProvider.getRepository(AppDriver.app).clear()
        val host = TicketDriver.openMenu(-1)
        val shop = host.screen<ShopFragment>()
        fun addButton() = shop.binding.root.findViewById<View>(ResourceIds.btn_add_cart)
        AppDriver.settle { addButton() != null }
        addButton().performClick()
        AppDriver.settle { shop.binding.fabButtonBasket.visibility == View.VISIBLE }
        return host to shop
    }

    private fun Activity.returnTo(caller: Activity) =
        shadowOf(caller).receiveResult(intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)

    private fun png(): ByteArray {
        val bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
        return java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
