package voucher

import app.AppDriver
import app.TicketDriver.openMenu
import app.TicketDriver.screen
import app.TicketDriver.signUp
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoucherTest {
    @Test
    fun redeemingACodeAddsItsTicketAndAnUnknownCodeIsRefused() {
        val rider = signUp("voucher@example.org").profiles.first().id
        val voucher = openMenu("fr.torrolix.catp.voucher").screen<VoucherFragment>()
        val ui = voucher.binding
        val tickets = BackendStandIn.state().tickets(rider).size

        ui.voucherInput.setText("abc")
        assertFalse(ui.validateButton.isEnabled)
        ui.voucherInput.setText("nope1")
        ui.validateButton.performClick()
        AppDriver.settle { ui.validateButton.isEnabled }
        assertEquals(AppDriver.app.getString(R.string.common_error_voucherify_2001), ui.voucherInputLayout.error)

        ui.voucherInput.setText("bienvenue")
        ui.validateButton.performClick()
        AppDriver.settle { ui.viewSwitcher.displayedChild == 1 }
        assertEquals(1, ui.viewSwitcher.displayedChild)
        assertEquals(tickets + 1, BackendStandIn.state().tickets(rider).size)
    }
}
