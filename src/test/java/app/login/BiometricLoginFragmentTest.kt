package app.login

import android.content.Context
import app.AppDriver
import app.TicketDriver.screen
import app.profile.validation.SettingsMainFragment
import app.profile.validation.SettingsScreens.openHub
import biometric.DeviceBiometrics
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBiometrics.Prompt::class])
class BiometricLoginFragmentTest {
    /** Job 41: the password is checked by the sign-in service (a wrong one pairs nothing); the fingerprint then seals the sign-in in the keystore. */
    @Test
    fun fingerprintPairingStoresTheSignIn() {
        DeviceBiometrics.enrol()
        val host = openHub()
        val hub = host.screen<SettingsMainFragment>()
        assertTrue(AppDriver.settle { hub.binding.biometricButton.isShown })
        hub.binding.biometricButton.performClick()
        val screen = host.screen<BiometricLoginFragment>()
        assertEquals("demo@example.com", screen.binding.currentEmailView.text.toString())
        val prefs = host.getSharedPreferences("biometric_prefs", Context.MODE_PRIVATE)

        screen.binding.passwordEditText.setText("not-mine-1")
        screen.binding.saveButton.performClick()
        AppDriver.settle(2_000)
        assertFalse(DeviceBiometrics.waiting)

        screen.binding.passwordEditText.setText("demo1234")
        screen.binding.saveButton.performClick()
        assertTrue(AppDriver.settle { DeviceBiometrics.waiting })
        DeviceBiometrics.touchSensor()
        assertTrue(AppDriver.settle { screen.binding.titleView.text.toString() == host.getString(R.string.biometric_button_unpair) })
        assertEquals("demo@example.com", prefs.getString("key_user_email", null))
        val sealed = prefs.getString("cipher_text_wrapper", null)!!
        assertTrue(sealed.contains("cipherText") && !sealed.contains("demo1234"))
    }
}
