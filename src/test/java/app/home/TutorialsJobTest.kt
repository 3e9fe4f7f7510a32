package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.shop2.ShopFragment
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** Job 52: the Tutorials entry; its purchase card opens the shop in tutorial mode, whose first balloon points at the quantity. */
@RunWith(RobolectricTestRunner::class)
class TutorialsJobTest {

    private fun View.texts(): List<TextView> = (this as? TextView)?.let { listOf(it) }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList()

    @Test
    fun tutorialsStartTheShopTutorial() {
        TicketDriver.signIn("demo@example.com", "demo1234", "2001")
        val host = TicketDriver.openMenu("fr.torrolix.catp.tutorials")
        host.screen<TutorialsFragment>().requireView().findViewById<View>(R.id.cv_first).performClick()
        host.screen<ShopFragment>()
        val wanted = host.getString(R.string.tutorial_shop_quantity)
        val windows = ReflectionHelpers.getField<List<View>>(android.view.WindowManagerGlobal.getInstance(), "mViews")
        val ok = AppDriver.settle(15_000) { windows.any { w -> w.texts().any { it.isShown && it.text.toString() == wanted } } }
        assertTrue(ok)
        BackendStandIn.stop()
    }
}
