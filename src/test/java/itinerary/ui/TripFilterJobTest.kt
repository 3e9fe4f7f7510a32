package itinerary.ui

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.TripFilterOn
import app.res.ResourceIds
import app.lifecycle.CartFragment
import app.payment.step4.PaymentStep4Fragment
import app.ui.photo.PhotoFragment
import app.shop2.ShopFragment
import backend.BackendStandIn
import fr.torrolix.grandlac.ui.payment.PaymentActivity
import fr.torrolix.grandlac.ui.itineration.InnerItinerationFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun theShopOffersTheTicketOfTheChosenTripWhichIsOrderedAtItsPrice() {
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

        // The trip goes through the cart and the checkout steps; the order carries the trip, priced as the shop showed it.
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
        val pay = URL(shadowOf(payment.binding.webView).lastLoadedUrl.replace("payment/?", "payment/pay?")).openConnection() as HttpURLConnection
        pay.requestMethod = "POST"
        pay.instanceFollowRedirects = false
        pay.responseCode
        val order = BackendStandIn.state().orders.single()
        val ticket = BackendStandIn.state().ticket(order.ticketIds.single())
        assertEquals("CAPIT-JOLIM", ticket.trip.get("trip_token").asString)
        assertEquals(order.amount, ticket.trip.get("price").asDouble, 0.0)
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
