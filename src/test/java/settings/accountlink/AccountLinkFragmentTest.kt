package settings.accountlink

import account.settings.ProfileEditFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.AppDriver
import app.TicketDriver.await
import app.TicketDriver.screen
import app.api.TorrolixPassAuthManager
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import app.profile.validation.SettingsScreens.tapDialog
import backend.BackendStandIn
import com.google.firebase.auth.PhoneAuthProvider
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountLinkFragmentTest {
    /** Job 42: a rider signed in by phone adds an e-mail and password (a mismatched confirmation is refused); both then sign in. */
    @Test
    fun phoneAccountGetsAnEmailAndPasswordToSignInWith() {
        val host = openHub(seed = { addPhoneAccount("+33699887766", "Léa", "Garcia") }, signIn = { activity, login ->
            login.binding.loginPhoneButton.performClick()
            AppDriver.settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val verification = shadowOf(activity).nextStartedActivityForResult.intent
            // The phone verification screen (FirebaseUI) keeps the verification, signs in with it and answers with its token.
            AppDriver.app.getSharedPreferences("phone_verification", Context.MODE_PRIVATE).edit()
                .putString("verification_id", "+33699887766").putString("verification_code", "123456").commit()
            val token = TorrolixPassAuthManager.service.loginFirebase(PhoneAuthProvider.getCredential("+33699887766", "123456")).await().token
            shadowOf(activity).receiveResult(verification, Activity.RESULT_OK, Intent().putExtra(PhoneActivity.EXTRA_PHONE_NUMBER, "+33699887766")
                .putExtra(PhoneActivity.EXTRA_TOKEN, token).putExtra(PhoneActivity.EXTRA_NEW_USER, false))
        })
        host.screen<SettingsMainFragment>().binding.accountButton.performClick()
        host.screen<ProfileEditFragment>().binding.loginidContainer.privacyLink.performClick()
        val screen = host.screen<AccountLinkFragment>()
        assertTrue(screen.binding.emailInput.isEnabled)
        screen.binding.emailInput.setText("lea@example.org")
        screen.binding.passwordInput.setText("Capitole2026")
        screen.binding.passwordConfirmInput.setText("Capitole")
        assertFalse(screen.binding.createPasswordButton.isEnabled)
        screen.binding.passwordConfirmInput.setText("Capitole2026")
        assertTrue(screen.binding.createPasswordButton.isEnabled)
        screen.binding.createPasswordButton.performClick()

        assertTrue(AppDriver.settle { BackendStandIn.state().account("lea@example.org") != null })
        tapDialog()
        assertNotNull(BackendStandIn.state().signInToken("lea@example.org", "Capitole2026"))
        assertEquals("lea@example.org", BackendStandIn.state().account("lea@example.org").email)
    }
}
