package fr.torrolix.catp.ui.splash

import app.AppDriver
import app.region.Department
import app.util.LocalStorage
import fr.torrolix.catp.CatpDriver
import fr.torrolix.catp.ui.deparment.DepartmentActivity
import fr.torrolix.catp.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** Jobs 2 and 3: at first start the splash asks for a department; the choice is stored, moves the feed and opens home. */
    @Test
    fun launcherAsksForTheDepartmentThenOpensHome() {
        CatpDriver.firstStart()
        CatpDriver.chooseDepartment(AppDriver.nextActivity() as DepartmentActivity, "Haute-Garonne")
        assertTrue(AppDriver.nextActivity() is HomeActivity)
        assertEquals(Department.HAUTE_GARONNE, LocalStorage.department)
        assertEquals("http://127.0.0.1:18080/departments/31/", LocalStorage.baseUrl)
    }
}
