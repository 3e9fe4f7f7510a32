package station

import android.view.View
import androidx.fragment.app.DialogFragment
import app.AppDriver
import backend.BackendStandIn
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.MapMarker
import fr.torrolix.catp.CatpDriver
import fr.torrolix.catp.ui.Drawer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class StopRealtimeJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    /** Job 12: tapping a stop marker on the home map opens the stop's popup with the feed's next departures. */
    @Test
    fun aTappedStopShowsItsNextDepartures() {
        BackendStandIn.state().setNow(Instant.parse("2026-12-16T11:00:00Z"))
        val home = CatpDriver.startToHome()
        val stops = home.getMapCategoryContainer("around_label_stop")
        AppDriver.settle(30_000) { stops.isVisible && stops.allMapObjects.isNotEmpty() }
        val jolimont = stops.allMapObjects.first { (it as MapMarker).description.endsWith("\\JOLIM") }
        home.onMapObjectsSelected(mutableListOf<ViewObject>(jolimont)) // what the map calls on a tap
        var seen = emptyList<String>()
        AppDriver.settle(10_000) {
            val popup = (home.supportFragmentManager.findFragmentByTag("fragment_edit_name") as? DialogFragment)?.dialog?.window?.decorView
            popup?.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            popup?.layout(0, 0, 1000, 1600)
            seen = popup?.let { Drawer.texts(it) }.orEmpty()
            "Basso Cambo" in seen
        }
        assertTrue(seen.toString(), "\" Jolimont \"" in seen && "Basso Cambo" in seen)
    }
}
