package app.account.deletion

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.AppDriver
import app.TicketDriver.screen
import app.profile.validation.SettingsScreens.openHub
import app.profile.validation.SettingsScreens.openProfileSheet
import app.profile.validation.SettingsScreens.tapDialog
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeactivateProfileFragmentTest {
    /** Job 46: the child profile swiped away in the profile sheet is deactivated once confirmed. */
    @Test
    fun childProfileSwipedAwayInTheProfileSheetIsDeactivated() {
        val host = openHub()
        val list = openProfileSheet(host)
        val helper = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().single()
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        swipe.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)

        val screen = host.screen<DeactivateProfileFragment>()
        assertEquals("Léo Martin", screen.binding.fullNameText.text.toString())
        screen.binding.confirmDeletionButton.performClick()
        tapDialog()
        assertTrue(AppDriver.settle { !BackendStandIn.state().profile(2002).active })
    }
}
