package app.ticket2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.AppDriver
import app.TicketDriver.openMenu
import app.TicketDriver.screen
import app.TicketDriver.signUp
import app.res.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 55: a shop row's "see more" shows the product's details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DetailsTicketTest {
    private fun View.rows(): List<View> = if (id == ResourceIds.tv_see_shop_item) listOf(parent.parent as View)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).rows() } } ?: emptyList()

    @Test
    fun aShopRowOpensItsProductDetails() {
        signUp("details@example.org")
        val host = openMenu(-1)
        AppDriver.settle { host.window.decorView.rows().size >= 4 }
        host.window.decorView.rows().first { it.findViewById<TextView>(ResourceIds.label_shop_item).text == "Pass 1 jour" }
            .findViewById<View>(ResourceIds.tv_see_shop_item).performClick()
        val details = host.screen<DetailsTicketFragment>().requireView()
        assertEquals("Pass 1 jour", details.findViewById<TextView>(ResourceIds.title_tickets).text.toString())
        assertEquals("€6.50", details.findViewById<TextView>(ResourceIds.price_ticket).text.toString())
    }
}
