package app.profile.validation

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.AppDriver
import app.TicketDriver
import app.TicketDriver.screen
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.profile.select.ProfileSelectorFragment
import backend.BackendStandIn
import backend.Store
import fr.catp.torrolix.vitalis.R
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneActivity
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import login.LoginFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings jobs' way in: the ticket host greets a visitor, who signs in as demo@example.com, picks profile 2001 and taps the avatar. */
object SettingsScreens {
    fun openHub(signIn: (VirtuelTicketActivity, LoginFragment) -> Unit = ::withPassword, seed: Store.() -> Unit = {}): VirtuelTicketActivity {
        val host = signedIn(signIn, seed)
        host.findViewById<View>(R.id.imgUserProfile).performClick()
        host.screen<SettingsMainFragment>()
        return host
    }

    /** The ticket host once the visitor has signed in from its greeting. */
    fun signedIn(signIn: (VirtuelTicketActivity, LoginFragment) -> Unit = ::withPassword, seed: Store.() -> Unit = {}): VirtuelTicketActivity {
        BackendStandIn.start()
        BackendStandIn.state().seed()
        TorrolixPassAuthManager.service.signOut()
        app.checkout.flow.TicketPreferences.instance.setDepartment(app.region.Department.HAUTE_GARONNE) // the start path's department choice
        val host = TicketDriver.openMenu(R.id.navigation_drawer_tickets_home)
        AppDriver.settle { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_login).performClick()
        signIn(host, host.screen())
        AppDriver.settle { AccountApi.isLogged() }
        AppDriver.settle(2_000)
        return host
    }

    /** The demo account's e-mail and password, then its first profile (2001). */
    fun withPassword(host: VirtuelTicketActivity, login: LoginFragment) {
        login.requireView().findViewById<EditText>(R.id.et_login).setText("demo@example.com")
        login.requireView().findViewById<EditText>(R.id.et_password).setText("demo1234")
        login.requireView().findViewById<View>(R.id.btn_login).performClick()
        val list = host.screen<ProfileSelectorFragment>().requireView().findViewById<RecyclerView>(R.id.rv_profile_selector)
        AppDriver.settle { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.layout_profile).performClick()
    }

    /**
     * Answers the phone verification screen the host opened last as a rider would: has a code sent to [number], lets
     * [before] act on the screen and the code sent (a wrong code, say), types that code and hands the answer to the host.
     */
    fun verifyPhone(host: Activity, number: String, before: (PhoneActivity, String) -> Unit = { _, _ -> }) {
        AppDriver.settle { shadowOf(host).peekNextStartedActivityForResult() != null }
        val started = shadowOf(host).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(PhoneActivity::class.java, started).setup().get()
        screen.numberInput.setText(number)
        screen.sendButton.performClick()
        AppDriver.settle { screen.verificationId != null }
        val code = BackendStandIn.state().phoneCode(number)
        before(screen, code)
        screen.codeInput.setText(code)
        screen.verifyButton.performClick()
        AppDriver.settle { screen.isFinishing }
        shadowOf(host).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** Taps the toolbar's profile switch; the sheet's list of profiles, laid out. */
    fun openProfileSheet(host: VirtuelTicketActivity): RecyclerView {
        host.findViewById<View>(R.id.header_picto_filter).performClick()
        AppDriver.settle(500)
        val sheet = host.supportFragmentManager.findFragmentByTag("ProfileSelectionFragment") as app.profile.select.ProfileSelectionSheet
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.other_profiles)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /** Taps a button of the alert dialog shown last. */
    fun tapDialog(which: Int = android.content.DialogInterface.BUTTON_POSITIVE) {
        AppDriver.settle { ShadowDialog.getLatestDialog().let { it is androidx.appcompat.app.AlertDialog || it is android.app.AlertDialog } }
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
            else -> throw AssertionError("no alert dialog: $dialog")
        }
        AppDriver.settle(500)
    }
}
