package fr.torrolix.catp.ui.trafficinfos

import app.AppDriver
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.Drawer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrafficInfosJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun drawerTrafficListsTheCurrentDisruptions() {
        val traffic = Drawer.tap(Drawer.home(), R.id.item_infostrafic) as TrafficInfosActivity
        assertTrue(Drawer.wait { "Bus 14 dévié" in Drawer.seen(traffic) })
    }
}
