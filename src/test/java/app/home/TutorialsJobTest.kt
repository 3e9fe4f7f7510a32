package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import androidx.recyclerview.widget.RecyclerView
import app.checkout.flow.TicketPreferences
import app.region.Department
import app.shop2.ShopFragment
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * Job 52: the ticket drawer's Tutorials entry shows two readable cards; the purchase card opens the shop in tutorial mode,
 * whose first balloon points at the quantity, and the wallet card the wallet in tutorial mode, whose balloon points at validation.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialsJobTest {

    private fun View.texts(): List<TextView> = (this as? TextView)?.let { listOf(it) }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList()

    /** Taps the drawer row that shows `label`, scrolling the drawer down to it. */
    private fun tapMenu(menu: RecyclerView, label: Int) {
        val text = menu.context.getString(label)
        fun row() = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { r -> r.texts().any { it.text.toString() == text } }
        for (i in 0 until menu.adapter!!.itemCount) {
            menu.scrollToPosition(i)
            if (AppDriver.settle(500) { row() != null }) return row()!!.performClick().let { AppDriver.settle(500) }
        }
        throw AssertionError("no drawer row $text")
    }

    @Test
    fun tutorialsStartTheShopTutorial() {
        TicketPreferences.instance.setDepartment(Department.HAUTE_GARONNE) // a ticketing department
        TicketDriver.signIn("demo@example.com", "demo1234", "2001")
        val host = TicketDriver.openMenu(R.id.navigation_drawer_tickets_home)
        assertTrue(AppDriver.settle(15_000) { host.findViewById<View>(R.id.tv_ticket_name) != null }) // the wallet holds a ticket to use
        val menu = host.findViewById<RecyclerView>(R.id.rv_menu_item)
        tapMenu(menu, R.string.menu_button_tickets)
        tapMenu(menu, R.string.menu_label_tutorial)
        val cards = host.screen<TutorialsFragment>().binding
        assertTrue(AppDriver.settle { cards.secondCard.isShown })
        val seen = fr.torrolix.catp.ui.Drawer.seen(host)
        assertTrue(cards.firstCard.height > 0 && cards.secondCard.height > 0)
        assertTrue(seen.toString(), listOf(R.string.tutorial_collection_shop_title, R.string.tutorial_collection_shop_body,
            R.string.tutorial_collection_wallet_title, R.string.tutorial_collection_wallet_body).all { host.getString(it) in seen })
        fun balloon(text: Int) = host.getString(text).let { wanted ->
            val windows = ReflectionHelpers.getField<List<View>>(android.view.WindowManagerGlobal.getInstance(), "mViews")
            AppDriver.settle(15_000) { windows.any { w -> w.texts().any { it.isShown && it.text.toString() == wanted } } }
        }
        cards.firstCard.performClick()
        host.screen<ShopFragment>()
        assertTrue(balloon(R.string.tutorial_shop_quantity))
        host.supportFragmentManager.popBackStack()
        val again = host.screen<TutorialsFragment>().binding
        assertTrue(AppDriver.settle { again.secondCard.isShown })
        again.secondCard.performClick()
        host.screen<HomeFragment>()
        assertTrue(balloon(R.string.tutorial_wallet_validation))
        BackendStandIn.stop()
    }
}
