package app.solnefen

import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.AppDriver
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.Drawer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LineAlertsJobTest {
    @After
    fun stop() = BackendStandIn.stop()

    /** Job 17: traffic info -> manage alerts -> the department's lines -> one line's switch: the push server records that line for this device. */
    @Test
    fun aLineSwitchSubscribesThisDeviceToTheLine() {
        val home = Drawer.home()
        AppDriver.devicePushToken("device-token-1")

        val traffic = Drawer.tap(home, R.id.item_infostrafic) as FragmentActivity
        Drawer.wait { traffic.findViewById<android.view.View>(R.id.btn_manage_alert)?.isShown == true }
        traffic.findViewById<android.view.View>(R.id.btn_manage_alert).performClick()
        Drawer.wait { (traffic.findViewById<RecyclerView>(R.id.rv_alerts)?.adapter?.itemCount ?: 0) > 0 }
        val lines = traffic.findViewById<RecyclerView>(R.id.rv_alerts)
        lines.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
        lines.layout(0, 0, 1080, 4000)
        val row = lines.findViewHolderForAdapterPosition(0)!!.itemView
        val line = row.findViewById<android.widget.TextView>(R.id.tv_line).text.toString()
        row.findViewById<CompoundButton>(R.id.btn_switch_item).isChecked = true
        Drawer.wait { BackendStandIn.state().pushLines("device-token-1").isNotEmpty() }
        assertEquals(setOf("31 LINE $line"), BackendStandIn.state().pushLines("device-token-1"))
    }
}
