package fr.torrolix.catp.ui.schedules

import android.app.Activity
import android.content.Intent
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.RecyclerView
import app.AppDriver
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

    /** Opens the schedules from the drawer and picks [station] in its search. */
    private fun pick(station: GenericAddress): SchedulesActivity {
        val schedules = Drawer.tap(Drawer.home(), R.id.item_schedule) as SchedulesActivity
        schedules.findViewById<TextView>(R.id.tv_station_name).performClick()
        val search = shadowOf(schedules).nextStartedActivityForResult
        assertEquals(SearchPointsOfInterestActivity::class.java.name, search.intent.component!!.className)
        shadowOf(schedules).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("poi_address", station))
        return schedules
    }

    @Test
    fun aStationPickedInTheSearchShowsItsNextDepartures() {
        val schedules = pick(GenericAddress("JOLIM", "31", "Jolimont", 43.6155, 1.463, "station"))
        val passages = schedules.findViewById<RecyclerView>(R.id.rv_next_passages)
        Drawer.wait { (passages.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Jolimont", schedules.findViewById<TextView>(R.id.tv_station_name).text.toString())
        assertTrue((passages.adapter?.itemCount ?: 0) > 0)
    }

    @Test
    fun aStopListsEachOfItsLinesAndATerminusHasItsTimetable() {
        BackendStandIn.state().setNow(LocalDate.now(Store.ZONE).atTime(10, 0).atZone(Store.ZONE).toInstant())
        // Palais de Justice: on B, and the end of T1
        val schedules = pick(GenericAddress("PALAI", "31", "Palais de Justice", 43.5928, 1.4446, "station"))
        assertTrue(Drawer.wait { listOf("B", "T1").all { it in Drawer.seen(schedules) } })
        val lines = schedules.findViewById<Spinner>(R.id.spinner_select_line)
        lines.setSelection((0 until lines.count).first { lines.getItemAtPosition(it).toString().startsWith("T1 ") })
        assertTrue(Drawer.wait { Drawer.seen(schedules).isNotEmpty() && schedules.findViewById<ViewSwitcher>(R.id.switcher_time_table).displayedChild == 1 })
    }
}
