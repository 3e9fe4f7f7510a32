package fr.torrolix.catp

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.AppDriver
import app.region.Department
import app.util.LocalStorage
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.deparment.DepartmentActivity
import fr.torrolix.catp.ui.home.HomeActivity

/** The transit app's start path as a user takes it at first start. */
object CatpDriver {
    /** On the department screen: the select button, then the row of the department named [name]. */
    fun chooseDepartment(activity: DepartmentActivity, name: String): String {
        activity.findViewById<View>(R.id.btnSelect).performClick()
        AppDriver.settle(1_000)
        val dialog = (activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog!!
        val rows = dialog.findViewById<RecyclerView>(R.id.rvDepartments)
        val row = rows.children.first { it.findViewById<TextView>(R.id.txtVHDepartmentName).text.startsWith(name) }
        row.performClick()
        return row.findViewById<TextView>(R.id.txtVHDepartmentName).text.toString()
    }

    /** First start: no department stored yet (the stores outlive a test), then the launcher. */
    fun firstStart() {
        LocalStorage.switchDepartment(Department.UNKNOWN)
        AppDriver.launch()
    }

    /** Launcher, department choice, home map. */
    fun startToHome(department: String = "Haute-Garonne"): HomeActivity {
        firstStart()
        chooseDepartment(AppDriver.nextActivity() as DepartmentActivity, department)
        return AppDriver.nextActivity() as HomeActivity
    }
}
