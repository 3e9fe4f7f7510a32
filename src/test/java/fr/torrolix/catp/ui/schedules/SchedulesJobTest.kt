package fr.torrolix.catp.ui.schedules

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppDriver
import app.TicketDriver
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.ui.Drawer
import fr.torrolix.catp.ui.search.SearchPointsOfInterestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SchedulesJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun aStationPickedInTheSearchShowsItsNextDepartures() {
        TicketDriver.signUp("schedules@rider.test") // a signed-in rider gets the real-time schedules too
        val schedules = Drawer.tap(Drawer.home(), R.id.item_schedule) as SchedulesActivity
        schedules.findViewById<TextView>(R.id.tv_station_name).performClick()
        val search = shadowOf(schedules).nextStartedActivityForResult
        assertEquals(SearchPointsOfInterestActivity::class.java.name, search.intent.component!!.className)
        val jolimont = GenericAddress("JOLIM", "31", "Jolimont", 43.6155, 1.463, "station")
        shadowOf(schedules).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("poi_address", jolimont))
        val passages = schedules.findViewById<RecyclerView>(R.id.rv_next_passages)
        Drawer.wait { (passages.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Jolimont", schedules.findViewById<TextView>(R.id.tv_station_name).text.toString())
        assertTrue((passages.adapter?.itemCount ?: 0) > 0)
    }
}
