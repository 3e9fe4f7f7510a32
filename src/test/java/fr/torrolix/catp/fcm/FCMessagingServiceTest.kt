package fr.torrolix.catp.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import app.AppDriver
import app.checkout.flow.TicketPreferences
import app.region.Department
import app.solnefen.TrafficDetailsFragment
import app.util.LocalStorage
import backend.BackendStandIn
import com.google.firebase.messaging.RemoteMessage
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.Drawer
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.news.NewsActivity
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: a push message becomes a notification that opens the screen its keys name. */
@RunWith(RobolectricTestRunner::class)
class FCMessagingServiceTest {
    @After fun stop() = BackendStandIn.stop()

    private val manager get() = AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Delivers a data message to the service and returns the notification it posts with the intent its tap sends. */
    private fun push(vararg data: Pair<String, String>): Pair<Notification, Intent> {
        manager.cancelAll()
        Robolectric.setupService(FCMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        val notification = shadowOf(manager).allNotifications.single()
        return notification to shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun eachPushOpensTheScreenItNames() {
        BackendStandIn.start()
        TicketPreferences.instance.setDepartment(Department.HAUTE_GARONNE)
        LocalStorage.saveAuthAccess(null) // no SCOOP token kept from an earlier run
        val (notification, news) = push("nid" to "102", "message" to "Travaux à Capitole")
        assertEquals("Travaux à Capitole", notification.extras.getString(Notification.EXTRA_TEXT))
        // The user taps it: the news item opens on its detail.
        val screen = AppDriver.open(news) as NewsActivity
        assertTrue(Drawer.wait { "Travaux station Capitole" in Drawer.seen(screen) })
        assertTrue(screen.supportFragmentManager.findFragmentByTag("DetailsNewsFragment")!!.isVisible)

        val traffic = push("id" to "T7", "nid" to "102").second
        assertEquals(TrafficInfosActivity::class.java.name, traffic.component!!.className)
        assertEquals("T7", traffic.getStringExtra("KEY_REDIRECTION_PUSH_ID"))
        assertEquals(VirtuelTicketActivity::class.java.name, push("ticket" to "1").second.component!!.className)
        assertEquals(HomeActivity::class.java.name, push("message" to "Bonjour").second.component!!.className)
    }

    /** Job 16: a traffic push (the disruption's id, then its line's index) opens that disruption; the line filter still works. */
    @Test
    fun aTrafficPushOpensItsDisruption() {
        BackendStandIn.start()
        TicketPreferences.instance.setDepartment(Department.HAUTE_GARONNE)
        LocalStorage.saveAuthAccess(null)
        val traffic = AppDriver.open(push("id" to "5021").second) as TrafficInfosActivity
        assertTrue(Drawer.wait { traffic.supportFragmentManager.fragments.any { it is TrafficDetailsFragment && it.isVisible && it.trafficInfo.type == "Bus 14 dévié" } })
        traffic.onBackPressed()
        Drawer.wait(1_000)
        traffic.findViewById<EditText>(R.id.et_select_line).setText("A")
        assertTrue(Drawer.wait { Drawer.seen(traffic).let { "Capitole : accès fermé" in it && "Bus 14 dévié" !in it } })
    }
}
