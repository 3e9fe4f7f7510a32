import app.AppDriver
import fr.torrolix.catp.CatpDriver
import fr.torrolix.catp.ui.deparment.DepartmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app: the backend stand-in, then the launcher activity and every screen it leads to,
 * choosing a department when the app asks for one, with a PNG of each screen in target/screenshots (or -Dscreenshots=<dir>).
 * Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val dir = File(System.getProperty("screenshots", "target/screenshots"))
        var activity = AppDriver.launch()
        var step = 1
        while (true) {
            AppDriver.settle(3_000)
            val file = File(dir, "%02d-%s.png".format(step++, activity.javaClass.simpleName))
            AppDriver.screenshot(activity, file)
            println("Reached ${activity.javaClass.name}; screenshot: ${file.absolutePath}")
            if (activity is DepartmentActivity) println("Chose the department " + CatpDriver.chooseDepartment(activity, "Haute-Garonne"))
            activity = AppDriver.nextActivity(10_000) ?: break
        }
    }
}
