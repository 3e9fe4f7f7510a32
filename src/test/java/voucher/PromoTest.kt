package voucher

import app.AppDriver
import app.TicketDriver.openMenu
import app.TicketDriver.screen
import app.TicketDriver.signUp
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 61: the promo screen (menu section MENU_PROMO) lists the offers of the promo CSV; a picked one is redeemed. */
@RunWith(RobolectricTestRunner::class)
class PromoTest {
    @Test
    fun thePromoListComesFromTheCsvAndAPickedOfferIsRedeemed() {
        val rider = signUp("promo@example.org").profiles.first().id
        val ui = openMenu(R.id.navigationItemPromo).screen<PromoFragment>().binding
        AppDriver.settle { ui.selection.adapter?.count == 2 }
        assertEquals("Pass solidaire : un pass 1 jour", ui.selection.adapter.getItem(1))

        fun pick(position: Int) = ui.selection.run { showDropDown(); listSelection = position; performCompletion() }
        pick(0)
        assertTrue(ui.btnValidate.isEnabled)
        // Typing over the pick drops it: only a listed offer can be sent.
        ui.selection.append("x")
        assertFalse(ui.btnValidate.isEnabled)
        // Typing the start of a label leaves that offer alone in the list.
        ui.selection.setText("pass")
        AppDriver.settle { ui.selection.adapter.count == 1 }
        pick(0)

        val tickets = BackendStandIn.state().tickets(rider).size
        ui.btnValidate.performClick()
        assertTrue(AppDriver.settle { BackendStandIn.state().tickets(rider).size == tickets + 1 })
    }
}
