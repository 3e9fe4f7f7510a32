package fr.torrolix.catp.ui.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import app.AppDriver
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.Drawer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PartnerAppsJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    private fun tapAndCatch(home: android.app.Activity, item: Int): Intent {
        Drawer.row(home, item).performClick()
        AppDriver.settle(2_000) { shadowOf(AppDriver.app).peekNextStartedActivity() != null }
        return shadowOf(AppDriver.app).nextStartedActivity
    }

    @Test
    fun carpoolOpensTheStoreWhenTheAppIsMissing() {
        val home = Drawer.home()
        val sent = tapAndCatch(home, R.id.item_karos)
        assertEquals("market://details?id=fr.partner.carpool", sent.dataString)
    }

    @Test
    fun bikeAppOpensItselfWhenInstalled() {
        val pm = shadowOf(AppDriver.app.packageManager)
        val launcher = ComponentName("fr.partner.bike", "fr.partner.bike.Main")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val sent = tapAndCatch(Drawer.home(), R.id.item_self_service_yelo)
        assertEquals("fr.partner.bike", sent.component?.packageName ?: sent.`package`)
    }
}
