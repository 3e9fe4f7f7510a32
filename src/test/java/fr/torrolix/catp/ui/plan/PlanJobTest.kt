package fr.torrolix.catp.ui.plan

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.AppDriver
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.Drawer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plan.FileViewerFragment

@RunWith(RobolectricTestRunner::class)
class PlanJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun theNetworkPlanIsDownloadedThenOpenedInTheViewer() {
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val plans = Drawer.tap(Drawer.home(), R.id.item_plans) as PlanActivity
        assertTrue(Drawer.wait { "Plan du réseau" in Drawer.seen(plans) })
        // the line tab's plans show their line badges
        assertTrue(Drawer.wait { Drawer.seen(plans).isNotEmpty() && Drawer.views(plans.window.decorView).filter { it.id == R.id.tv_line_id }.map { (it as TextView).text.toString() } == listOf("A", "B") })
        val icon = Drawer.views(plans.window.decorView).first { it.id == R.id.img_plan_download && it.isShown }
        icon.performClick()
        assertTrue(Drawer.wait { icon.visibility != View.VISIBLE })
        Drawer.click(plans, "Plan du réseau")
        assertTrue(Drawer.wait { plans.supportFragmentManager.fragments.any { it is FileViewerFragment } })
        assertEquals(View.VISIBLE, plans.findViewById<View>(R.id.pdf_map).visibility)
    }

    /** A rotation rebuilds the plan screen: its tabs and the network plans come back. */
    @Test
    fun theRecreatedScreenShowsThePlansAgain() {
        Drawer.home()
        val screen = Robolectric.buildActivity(PlanActivity::class.java, Intent(AppDriver.app, PlanActivity::class.java)).setup()
        assertTrue(Drawer.wait { "Plan du réseau" in Drawer.seen(screen.get()) })
        screen.recreate()
        assertTrue(Drawer.wait { "Plan du réseau" in Drawer.seen(screen.get()) })
    }
}
