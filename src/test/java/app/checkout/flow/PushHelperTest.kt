package app.checkout.flow

import app.AppDriver
import backend.BackendStandIn
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushHelperTest {
    private fun register(token: String) = Maybe.wrap(PushHelper.registerNewToken(token)).test().also { observer ->
        AppDriver.settle { observer.isTerminated }
    }

    @Test
    fun newTokenIsRecordedByThePushServerOnce() {
        BackendStandIn.start()
        val first = register("fcm-token-1")
        assertEquals(1, first.valueCount())
        val subscription = BackendStandIn.state().push["fcm-token-1"]!!
        // No signed-in user: the token stands for the user id, and the device is named by it.
        assertEquals("fcm-token-1", subscription.userId)
        assertEquals("fcm-token-1", subscription.device["deviceid"].asString)
        assertEquals("scoop-app", subscription.app["appid"].asString)
        assertTrue(PushHelper.isAlerteSelected())

        // The same token again, already subscribed: nothing is sent.
        val updatedAt = subscription.updatedAt
        val second = register("fcm-token-1")
        second.assertComplete().assertNoValues()
        assertEquals(updatedAt, BackendStandIn.state().push["fcm-token-1"]!!.updatedAt)
    }

    /** Job 6: the token Firebase hands the app's messaging service is registered with the push server, the device named by it. */
    @Test
    fun aNewTokenRegistersThisDevice() {
        BackendStandIn.start()
        AppDriver.devicePushToken("device-token-2")
        org.robolectric.Robolectric.setupService(fr.torrolix.catp.fcm.FCMessagingService::class.java).onNewToken("device-token-2")
        AppDriver.settle { BackendStandIn.state().push["device-token-2"]?.device != null }
        assertEquals("device-token-2", BackendStandIn.state().push["device-token-2"]!!.device["deviceid"].asString)
    }
}
