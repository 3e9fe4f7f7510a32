package fr.torrolix.catp.ui.schedules

import android.app.Activity
import android.content.Intent
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewSwitcher
import app.AppDriver
import app.TicketDriver
import backend.BackendStandIn
import backend.Store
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
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SchedulesJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun aSignedInRiderSeesEachLineAtAStopAndATerminusTimetable() {
        TicketDriver.signUp("schedules@rider.test") // a signed-in rider gets the real-time schedules too
        BackendStandIn.state().setNow(LocalDate.now(Store.ZONE).atTime(10, 0).atZone(Store.ZONE).toInstant())
        val schedules = Drawer.tap(Drawer.home(), R.id.item_schedule) as SchedulesActivity
        schedules.findViewById<TextView>(R.id.tv_station_name).performClick()
        val search = shadowOf(schedules).nextStartedActivityForResult
        assertEquals(SearchPointsOfInterestActivity::class.java.name, search.intent.component!!.className)
        // Palais de Justice: on B, and the end of T1
        val station = GenericAddress("PALAI", "31", "Palais de Justice", 43.5928, 1.4446, "station")
        shadowOf(schedules).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("poi_address", station))
        assertTrue(Drawer.wait { listOf("B", "T1").all { it in Drawer.seen(schedules) } })
        assertEquals("Palais de Justice", schedules.findViewById<TextView>(R.id.tv_station_name).text.toString())
        val lines = schedules.findViewById<Spinner>(R.id.spinner_select_line)
        lines.setSelection((0 until lines.count).first { lines.getItemAtPosition(it).toString().startsWith("T1 ") })
        assertTrue(Drawer.wait { Drawer.seen(schedules).isNotEmpty() && schedules.findViewById<ViewSwitcher>(R.id.switcher_time_table).displayedChild == 1 })
    }
}
