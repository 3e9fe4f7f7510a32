package fr.torrolix.catp.ui.search

import android.widget.EditText
import app.AppDriver
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.CatpDriver
import fr.torrolix.catp.ui.Drawer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    /** Job 13: the home search field opens the search; a stop found by part of its name goes back to the home map. */
    @Test
    fun aStopFoundByNameIsShownOnTheHomeMap() {
        val home = CatpDriver.startToHome()
        home.findViewById<EditText>(R.id.home_search_input).performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        val search = AppDriver.open(request.intent) as SearchPointsOfInterestActivity
        AppDriver.settle(1_000)
        AppDriver.answerPermissions(allow = false) // the screen asks for the location; this user declines
        search.findViewById<EditText>(R.id.suggestionsEditText).setText("jolim")
        Drawer.wait { "Jolimont" in Drawer.seen(search) }
        Drawer.click(search, "Jolimont")
        Drawer.wait { search.isFinishing }
        shadowOf(home).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        Drawer.wait { home.findViewById<EditText>(R.id.home_search_input).text.toString() == "Jolimont" }
        assertEquals("Jolimont", home.findViewById<EditText>(R.id.home_search_input).text.toString())
    }
}
