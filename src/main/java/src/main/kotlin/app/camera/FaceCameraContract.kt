/*
 * Activity-result contract that launches FaceCameraActivity with the caller's output Uri under
 * "output" and, on RESULT_OK, reads a Uri back from the same key; any other result code or a
 * missing extra gives null.
 */
package app.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import fr.torrolix.grandlac.ui.camera.new_.FaceCameraActivity

class FaceCameraContract: ActivityResultContract<Uri, Uri?>() {
  override fun createIntent(context: Context, input: Uri): Intent {
    return Intent(context, FaceCameraActivity::class.java).apply {
      putExtra("output", input)
    }
  }

  override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
    return if (resultCode == Activity.RESULT_OK) {
      intent?.extras?.getParcelable("output")
    } else null
  }
}
