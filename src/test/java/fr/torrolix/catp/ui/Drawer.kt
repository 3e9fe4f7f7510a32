package fr.torrolix.catp.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppDriver
import app.checkout.flow.TicketPreferences
import app.region.Department
import app.util.LocalStorage
import fr.catp.torrolix.vitalis.R
import com.xwray.groupie.GroupAdapter
import fr.torrolix.catp.ui.home.HomeActivity
import ui.menu.MenuDrawerItem

/** Opens the home screen as the splash leaves it and taps a row of its navigation drawer, as a user does. */
object Drawer {
    fun home(): Activity {
        backend.BackendStandIn.start()
        TicketPreferences.instance.setDepartment(Department.HAUTE_GARONNE)
        LocalStorage.saveAuthAccess(null) // a fresh install: no SCOOP token kept from an earlier run
        return AppDriver.open(Intent(AppDriver.app, HomeActivity::class.java)).also { AppDriver.settle(1_000) }
    }

    /** Taps the drawer row of menu entry [itemId] on [home] and returns the activity it starts. */
    fun tap(home: Activity, itemId: Int): Activity? {
        row(home, itemId).performClick()
        return AppDriver.nextActivity()
    }

    /** The drawer row of menu entry [itemId]. */
    fun row(home: Activity, itemId: Int): View {
        val list = home.findViewById<RecyclerView>(R.id.rv_menu_item)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val adapter = list.adapter as GroupAdapter<*>
        val position = (0 until adapter.itemCount).first { (adapter.getItem(it) as? MenuDrawerItem)?.itemId == itemId }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the row that shows [text] on [activity]. */
    fun click(activity: Activity, text: String) {
        seen(activity)
        var v: View? = views(activity.window.decorView).first { it is TextView && it.text.toString() == text && it.isShown }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Lets [timeoutMs] of the app's clock pass in small steps (delayed posts run) until [done] holds. */
    fun wait(timeoutMs: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        for (i in 0 until timeoutMs / 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The texts the user sees on [activity], after a layout pass at phone size. */
    fun seen(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2340)
        return texts(root)
    }

    fun texts(v: View): List<String> = if (!v.isShown) emptyList() else when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
