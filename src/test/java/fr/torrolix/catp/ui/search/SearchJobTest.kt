package fr.torrolix.catp.ui.search

import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.AppDriver
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.CatpDriver
import fr.torrolix.catp.ui.Drawer
import fr.torrolix.catp.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    /** From the home search field: types [text] in the search, picks the suggestion [pick], and hands the choice back to home. */
    private fun search(home: HomeActivity, text: String, pick: String) {
        home.findViewById<EditText>(R.id.home_search_input).performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        val search = AppDriver.open(request.intent) as SearchPointsOfInterestActivity
        AppDriver.settle(1_000)
        AppDriver.answerPermissions(allow = false) // the screen asks for the location; this user declines
        search.findViewById<EditText>(R.id.suggestionsEditText).setText(text)
        Drawer.wait { pick in Drawer.seen(search) }
        Drawer.click(search, pick)
        Drawer.wait { search.isFinishing }
        shadowOf(home).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
    }

    /** Job 13: a stop found by part of its name goes back to the home map and opens that stop's popup. */
    @Test
    fun aStopFoundByNameOpensItsStopOnTheHomeMap() {
        val home = CatpDriver.startToHome()
        search(home, "jolim", "Jolimont")
        Drawer.wait { home.supportFragmentManager.findFragmentByTag("fragment_edit_name") is DialogFragment }
        assertTrue(home.supportFragmentManager.findFragmentByTag("fragment_edit_name") is DialogFragment)
        assertEquals("Jolimont", home.findViewById<EditText>(R.id.home_search_input).text.toString())
    }

    /** Job 13: a street address picked in the search is shown on the home map, centred on it. */
    @Test
    fun aStreetAddressIsShownOnTheHomeMap() {
        val home = CatpDriver.startToHome()
        search(home, "taur", "Rue du Taur")
        Drawer.wait { home.map?.center?.latitude == 43.6046 }
        assertEquals(43.6046, home.map!!.center.latitude, 1e-6) // the street's first number, as geocoded
        assertEquals(1.4433, home.map!!.center.longitude, 1e-6)
        assertTrue(home.findViewById<EditText>(R.id.home_search_input).text.startsWith("Rue du Taur"))
    }
}
