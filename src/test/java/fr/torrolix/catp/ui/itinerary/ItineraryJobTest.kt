package fr.torrolix.catp.ui.itinerary

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.ui.Drawer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItineraryJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    private fun pick(screen: Activity, field: Int, address: GenericAddress) {
        screen.findViewById<View>(field).performClick()
        val search = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("poi_address", address))
    }

    @Test
    fun aRouteBetweenTwoStopsListsItineraries() {
        val screen = Drawer.tap(Drawer.home(), R.id.item_itinerary) as ItineraryActivity
        pick(screen, R.id.station_departure, GenericAddress("BALMA", "31", "Balma-Gramont", 43.6286, 1.4828, "station"))
        pick(screen, R.id.station_destination, GenericAddress("JOLIM", "31", "Jolimont", 43.6155, 1.463, "station"))
        screen.findViewById<View>(R.id.searchButton).performClick()
        val results = screen.findViewById<RecyclerView>(R.id.itinerary_all_results)
        assertTrue(Drawer.wait { (results.adapter?.itemCount ?: 0) > 0 })
        assertFalse(screen.findViewById<View>(R.id.itinerary_form).isShown)
        screen.onBackPressed() // back from the results returns to the form
        assertTrue(screen.findViewById<View>(R.id.itinerary_form).isShown)
    }

    /** After choosing an arrival time, the rider can choose a departure time again. */
    @Test
    fun theDepartureTimeCanBeChosenAgainAfterTheArrivalTime() {
        val screen = Drawer.tap(Drawer.home(), R.id.item_itinerary) as ItineraryActivity
        screen.findViewById<View>(R.id.is_time_arrival).performClick()
        screen.findViewById<View>(R.id.is_time_departure).performClick()
        fun icon(id: Int) = shadowOf(screen.findViewById<ImageView>(id).drawable).createdFromResId
        assertEquals(R.drawable.button_radio_selected, icon(R.id.iv_is_time_departure))
        assertEquals(R.drawable.button_radio_unselected, icon(R.id.iv_is_time_arrival))
    }
}
