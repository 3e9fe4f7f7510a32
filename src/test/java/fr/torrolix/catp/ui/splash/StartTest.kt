package fr.torrolix.catp.ui.splash

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.AppDriver
import app.region.Department
import app.util.LocalStorage
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.CatpDriver
import fr.torrolix.catp.ui.Drawer
import fr.torrolix.catp.ui.deparment.DepartmentActivity
import fr.torrolix.catp.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After fun stop() = BackendStandIn.stop()

    /** Jobs 2 and 3: at first start the splash asks for a department; the choice is stored, moves the feed and opens home. */
    @Test
    fun launcherAsksForTheDepartmentThenOpensHome() {
        CatpDriver.firstStart()
        CatpDriver.chooseDepartment(AppDriver.nextActivity() as DepartmentActivity, "Haute-Garonne")
        assertTrue(AppDriver.nextActivity() is HomeActivity)
        assertEquals(Department.HAUTE_GARONNE, LocalStorage.department)
        assertEquals("http://127.0.0.1:18080/departments/31/", LocalStorage.baseUrl)
    }

    /** Job 2 error path: when the department's site cannot be reached, the choice raises an alert and stops the progress. */
    @Test
    fun anUnreachableDepartmentSiteRaisesAnAlert() {
        CatpDriver.firstStart()
        val chooser = AppDriver.nextActivity() as DepartmentActivity
        BackendStandIn.stop()
        CatpDriver.chooseDepartment(chooser, "Haute-Garonne")
        assertTrue(AppDriver.settle { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing })
        assertFalse(chooser.findViewById<View>(R.id.progressBar).isShown)
    }

    /** Job 3: another department chosen from the home drawer opens a new home on its feed, with its stop markers shown. */
    @Test
    fun aDepartmentChosenFromTheDrawerOpensItsHomeWithItsStops() {
        val first = CatpDriver.startToHome()
        AppDriver.settle(30_000) { first.categoryContainers["around_label_stop"]?.isVisible == true }
        val chooser = Drawer.tap(first, R.id.item_departments) as DepartmentActivity
        CatpDriver.chooseDepartment(chooser, "Aude")
        val home = AppDriver.nextActivity() as HomeActivity
        assertEquals("http://127.0.0.1:18080/departments/11/", LocalStorage.baseUrl)
        fun stops() = home.categoryContainers["around_label_stop"] // as the home builds it, on its own thread
        AppDriver.settle(30_000) { stops()?.allMapObjects?.isNotEmpty() == true }
        AppDriver.settle(2_000) // the category states that follow the markers
        assertEquals(14, stops()!!.allMapObjects.size)
        assertTrue(stops()!!.isVisible)
    }

    /** Job 2: once the department site publishes a newer forced version, the splash asks for the update. */
    @Test
    fun aNewerForcedVersionAsksForTheUpdate() {
        BackendStandIn.state().version.apply { addProperty("version", "4.1"); addProperty("force", true) }
        LocalStorage.switchDepartment(Department.HAUTE_GARONNE)
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppDriver.launch()
        assertTrue(AppDriver.settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals(AppDriver.app.getString(R.string.check_version_text_force), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
