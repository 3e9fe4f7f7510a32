package app.normetor

import android.view.View
import android.widget.TextView
import app.AppDriver
import app.TicketDriver.screen
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import app.profile.validation.SettingsScreens.tapDialog
import backend.BackendStandIn
import com.google.gson.JsonParser
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NormeTorFragmentTest {
    /** Job 43: the saved cards are listed, an expired one flagged; removing it leaves the account without cards. */
    @Test
    fun expiredCardIsFlaggedAndRemoved() {
        val host = openHub {
            account("demo@example.com").cards[0] = JsonParser.parseString(
                """{"id": 1, "tacit": false, "extra": {"type": "CB", "number": "**** 0001", "expiry": "01/2020"}}""").asJsonObject
        }
        host.screen<SettingsMainFragment>().binding.paymentMethodsButton.performClick()
        val screen = host.screen<NormeTorFragment>()
        val list = screen.binding.cardRecyclerView
        assertTrue(AppDriver.settle { list.adapter?.itemCount == 1 })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("**** 0001", row.findViewById<TextView>(R.id.tv_card_number).text.toString())
        assertEquals(View.VISIBLE, screen.binding.layoutCardTacitExpired.root.visibility)
        assertEquals(screen.getString(R.string.paymentmethods_label_highlight_expired), screen.binding.layoutCardTacitExpired.txtMsgPopup.text.toString())
        assertEquals(screen.getString(R.string.settings_button_deletecard_expired), row.findViewById<TextView>(R.id.btn_remove_card).text.toString())

        row.findViewById<View>(R.id.btn_remove_card).performClick()
        tapDialog()
        assertTrue(AppDriver.settle { BackendStandIn.state().account("demo@example.com").cards.isEmpty() })
        assertTrue(AppDriver.settle { screen.binding.switcher.displayedChild == 1 })
    }
}
