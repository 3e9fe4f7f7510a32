package app.shop2

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import app.AppDriver
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.res.ResourceIds
import backend.BackendStandIn
import basket.BasketRepositoryProvider
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 53: the ticket home's shop shortcut opens the shop with the network's products; adding one fills the basket. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShopJobTest {
    private fun <T> Single<T>.await(): T = test().also { o -> AppDriver.settle { o.isTerminated } }.values().single()

    @Test
    fun theShopListsTheProductsAndAddsOneToTheBasket() {
        BackendStandIn.start()
        AccountApi.login(TorrolixPassAuthManager.service.signUpFirebase("shop@example.org", "secret-7").await(), false).await()
        val basket = BasketRepositoryProvider.getRepository(AppDriver.app).apply { clear() }
        AppDriver.settle { basket.getAll().isEmpty() }
        // The shortcut's intent: navigation position -1 is the shop.
        val activity = AppDriver.open(Intent(AppDriver.app, VirtuelTicketActivity::class.java).putExtra("NavigationPosition", -1))
        fun rows(v: View): List<View> = if (v.findViewById<View>(ResourceIds.btn_add_cart) == null) emptyList()
            else if (v.id == ResourceIds.btn_add_cart) listOf(v.parent.parent as View) else (0 until (v as ViewGroup).childCount).flatMap { rows(v.getChildAt(it)) }
        fun row(name: String) = rows(activity.window.decorView).first { it.findViewById<TextView>(ResourceIds.label_shop_item).text == name }
        AppDriver.settle { rows(activity.window.decorView).size >= 4 }

        assertEquals("€1.80", row("Ticket 1 voyage").findViewById<TextView>(ResourceIds.tv_price).text.toString())
        // The monthly pass needs a supporting document the account does not have yet.
        assertEquals(View.VISIBLE, row("Abonnement mensuel").findViewById<TextView>(ResourceIds.tv_documents_status).visibility)

        row("Ticket 1 voyage").findViewById<View>(ResourceIds.btn_add_cart).performClick()
        AppDriver.settle { basket.getAll().isNotEmpty() }
        // A second tap adds to the same basket line.
        row("Ticket 1 voyage").findViewById<View>(ResourceIds.btn_add_cart).performClick()
        AppDriver.settle { basket.getAll().singleOrNull()?.quantity == 2 }
        assertEquals("11" to 2, basket.getAll().single().let { it.shopItem?.shopItemId to it.quantity })
        assertTrue(activity.findViewById<View>(ResourceIds.fab_button_basket).visibility == View.VISIBLE)

        // The monthly pass lists its documents first; confirming opens the document request screen once.
        row("Abonnement mensuel").findViewById<View>(ResourceIds.btn_add_cart).performClick()
        val fragments = (activity as VirtuelTicketActivity).supportFragmentManager
        val screens = fragments.backStackEntryCount
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.tv_understood).performClick()
        AppDriver.settle { fragments.backStackEntryCount > screens }
        assertEquals(screens + 1, fragments.backStackEntryCount)
    }
}
