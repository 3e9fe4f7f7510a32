/*
 * Activity-result contract that starts ImageHandlerActivity with GetImageData's fromCamera and
 * showFaceGuidelines flags as extras. It returns the "output" Uri on RESULT_OK and null for any
 * other result code or when the extra is missing. Unlike FaceCameraContract, it passes no output
 * Uri in.
 */
package app.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import fr.torrolix.grandlac.ui.camera.new_.ImageHandlerActivity

class ImageHandlerContract: ActivityResultContract<GetImageData, Uri?>() {

    override fun createIntent(context: Context, input: GetImageData): Intent {
        return Intent(context, ImageHandlerActivity::class.java).apply {
            putExtra("camera.KEY_TAKE_PICTURE", input.fromCamera)
            putExtra("camera.KEY_SHOW_FACE_GUIDELINES", input.showFaceGuidelines)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return if (resultCode == Activity.RESULT_OK) {
            intent?.extras?.getParcelable("output")
        } else null
    }
}
