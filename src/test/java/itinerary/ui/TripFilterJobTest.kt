package itinerary.ui

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.TicketDriver.showsSnackbar
import app.TripFilterOn
import app.res.ResourceIds
import app.res.StringIds
import app.lifecycle.CartFragment
import app.payment.step4.PaymentStep4Fragment
import app.ui.photo.PhotoFragment
import app.shop2.ShopFragment
import backend.BackendStandIn
import fr.torrolix.grandlac.ui.payment.PaymentActivity
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import fr.torrolix.grandlac.ui.itineration.InnerItinerationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import payment2.PaymentStep2Fragment
import java.net.HttpURLConnection
import java.net.URL

/** Job 54, in the variant built with the trip filter: the shop asks for a trip first, then offers that trip's ticket, which is ordered and paid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [TripFilterOn::class])
class TripFilterJobTest {
    /** The card the payment page stand-in declines. */
    private val declinedCard = "4000000000000002"

    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun theShopOffersTheTicketOfTheChosenTripWhichIsOrderedAtItsPrice() {
        payForATrip("4242424242424242")
        val order = BackendStandIn.state().orders.single()
        val ticket = BackendStandIn.state().ticket(order.ticketIds.single())
        assertEquals("CAPIT-JOLIM", ticket.trip.get("trip_token").asString)
        assertEquals(order.amount, ticket.trip.get("price").asDouble, 0.0)
    }

    @Test
    fun aDeclinedCardShowsThePaymentErrorAndIssuesNoTicket() {
        val host = payForATrip(declinedCard)
        assertTrue(host.showsSnackbar(host.getString(StringIds.common_error_lemonway_payment)))
        val order = BackendStandIn.state().orders.single()
        assertEquals("failed" to 0, order.status to order.ticketIds.size)
    }

    /**
     * Chooses the trip Capitole - Jolimont, checks it out through the cart and the checkout steps, and pays for it on the
     * payment page with [card]; the page's client gets the address the provider sends back.
     */
    private fun payForATrip(card: String): VirtuelTicketActivity {
        // The profile has its photo already (the photo step is CheckoutJobTest's).
        BackendStandIn.state().account("demo@example.com").profiles.first { it.id == 2001 }.pictureUrl = BackendStandIn.BASE + "files/img/200x200/888888.png"
        TicketDriver.signIn("demo@example.com", "demo1234", "2001")
        // The shop shortcut (navigation position -1) opens the trip search.
        val host = TicketDriver.openMenu(-1)
        val trip = host.screen<ItineraryFragment>().childFragmentManager.fragments.single() as InnerItinerationFragment
        trip.binding.actvStart.pick("Capitole")
        trip.binding.actvEnd.pick("Jolimont")
        trip.binding.btnSearch.performClick()
        val shop = host.screen<ShopFragment>()
        AppDriver.settle { shop.binding.root.findViewById<TextView>(ResourceIds.label_shop_item) != null }
        assertEquals("Capitole - Jolimont", shop.binding.root.findViewById<TextView>(ResourceIds.label_shop_item).text.toString())

        shop.binding.root.findViewById<View>(ResourceIds.btn_add_cart).performClick()
        AppDriver.settle { shop.binding.fabButtonBasket.visibility == View.VISIBLE }
        shop.binding.fabButtonBasket.performClick()
        val cart = host.screen<CartFragment>()
        AppDriver.settle { cart.binding.layoutCart.cartList.childCount == 1 }
        cart.binding.layoutCart.termsCheckbox.performClick()
        cart.binding.layoutCart.checkoutButton.performClick()
        host.screen<PhotoFragment>().binding.conservePhotoButton.performClick()
        val delivery = host.screen<PaymentStep2Fragment>()
        delivery.binding.payment1Layout.performClick()
        delivery.binding.nextStepButton.performClick()
        val cards = host.screen<PaymentStep4Fragment>().binding.cardSelection
        AppDriver.settle { cards.recycleView.childCount == 2 }
        cards.recycleView.getChildAt(1).performClick()
        cards.bankInfoButton.performClick()
        val payment = AppDriver.nextActivity(30_000) as PaymentActivity
        val pay = URL(shadowOf(payment.binding.webView).lastLoadedUrl.replace("payment/?", "payment/pay?") + "&card=" + card).openConnection() as HttpURLConnection
        pay.requestMethod = "POST"
        pay.instanceFollowRedirects = false
        shadowOf(payment.binding.webView).webViewClient.shouldOverrideUrlLoading(payment.binding.webView, pay.getHeaderField("Location"))
        shadowOf(host).receiveResult(payment.intent, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        return host
    }

    /** Opens the field's list of stops and taps the one named. */
    private fun AutoCompleteTextView.pick(name: String) {
        AppDriver.settle { (adapter?.count ?: 0) > 0 }
        showDropDown()
        val list = ReflectionHelpers.getField<ListPopupWindow>(this, "mPopup").listView!!
        val i = (0 until adapter.count).first { adapter.getItem(it) == name }
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
    }
}
