package fr.torrolix.catp.ui.home

import android.app.Dialog
import android.widget.CheckBox
import android.widget.TextView
import app.AppDriver
import app.repository.StationRepository
import app.util.LocalStorage
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.CatpDriver
import fr.torrolix.catp.ScoopApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeMapTest {
    /** Jobs 10 and 11: the map gets one stop marker per feed stop, and the terms dialog stays until accepted. */
    @Test
    fun homeShowsTheStopsAndTheTermsUntilAccepted() {
        val home = CatpDriver.startToHome()
        val stops = home.getMapCategoryContainer("around_label_stop")
        AppDriver.settle(30_000) { stops.allMapObjects.isNotEmpty() && ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_ok) != null }
        assertEquals("feed ${LocalStorage.baseUrl}: ${StationRepository.getAllStations(null).blockingFirst().size} stops", 14, stops.allMapObjects.size)

        val terms: Dialog = ShadowDialog.getLatestDialog()
        assertFalse(terms.findViewById<TextView>(R.id.tv_ok).isEnabled)
        terms.findViewById<CheckBox>(R.id.checkbox).performClick()
        terms.findViewById<TextView>(R.id.tv_ok).performClick()
        assertFalse(terms.isShowing)
        assertNotEquals(0L, ScoopApplication.preferences.getLong("fr.torrolix.scoop.cgu_code", 0L))
    }
}
