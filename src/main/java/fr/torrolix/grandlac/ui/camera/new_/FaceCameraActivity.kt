/*
 * Hosts CameraFragment for a picture destination Uri, read from the launch extras or, after
 * recreation, from saved state under the key "output". Without a Uri the activity finishes at
 * once.
 */
package fr.torrolix.grandlac.ui.camera.new_

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import fr.catp.torrolix.vitalis.R
import app.ui.base2.BindingActivity
import app.camera.CameraFragment
import app.ui.binding.CameraActivityBinding as ActivityCameraNewBinding
class FaceCameraActivity : BindingActivity<ActivityCameraNewBinding>()  {
    override val bindingInflater: (LayoutInflater) -> ActivityCameraNewBinding
        get() = { layoutInflater ->
            ActivityCameraNewBinding.inflate(layoutInflater)
        }

    private var pictureUri: Uri? = null

    private fun restoreUri(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            pictureUri = savedInstanceState.getParcelable("output")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence, so a recreated activity keeps the Uri it already had
        // instead of rereading the intent.
        if (savedInstanceState != null) {
            restoreUri(savedInstanceState)
        } else {
            restoreUri(intent.extras)
        }

        if (pictureUri != null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(
                            R.id.frame_container,
                            CameraFragment.newInstance(pictureUri!!)
                    )
                    .commit()

        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the Uri lets restoreUri find it again after a configuration change or process
        // recreation.
        outState.putParcelable("output", pictureUri)
        super.onSaveInstanceState(outState)
    }

}
