package app.profile.validation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.AppDriver
import app.TicketDriver.screen
import app.profile.validation.SettingsScreens.openHub
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import fr.torrolix.grandlac.ui.camera.new_.ImageHandlerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsMainFragmentTest {
    /** Job 36: the hub shows the signed-in profile; a photo picked from the gallery becomes the profile's picture on the backend. */
    @Test
    fun hubShowsTheProfileAndUploadsAPickedPhoto() {
        val host = openHub()
        val hub = host.screen<SettingsMainFragment>()
        assertEquals("Camille Martin", hub.binding.profileNameText.text.toString())
        assertTrue(hub.binding.accountIdText.text.endsWith(" 2001"))
        assertTrue(AppDriver.settle { hub.binding.paymentMethodsButton.visibility == View.VISIBLE })
        assertTrue(AppDriver.settle { hub.binding.subscriptionsButton.isShown }) // the department's network sells subscriptions

        // No photo yet: the animated button offers the sources; the picture screen answers with a picture.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        hub.binding.animButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.imagePickerButton).performClick()
        AppDriver.settle { shadowOf(host).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(ImageHandlerActivity::class.java.name, picker.component!!.className)
        val photo = File(host.cacheDir, "picked.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("output", Uri.fromFile(photo)))

        val me = BackendStandIn.state().profile(2001)
        assertTrue(AppDriver.settle { me.pictureUrl != null })
        assertTrue(me.pictureUrl.startsWith(BackendStandIn.BASE + "files/documents/"))
    }
}
