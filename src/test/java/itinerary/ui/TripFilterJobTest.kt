package itinerary.ui

import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.TripFilterOn
import app.res.ResourceIds
import app.shop2.ShopFragment
import backend.BackendStandIn
import fr.torrolix.grandlac.ui.itineration.InnerItinerationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Job 54, in the variant built with the trip filter: the shop asks for a trip first, then offers that trip's ticket. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [TripFilterOn::class])
class TripFilterJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun theShopOffersTheTicketOfTheChosenTrip() {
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
