/*
 * Obtains a cropped image and returns its Uri to the caller under MediaStore.EXTRA_OUTPUT with
 * RESULT_OK. The extras choose the source: the system camera, a face camera with guidelines, or
 * the document picker. Each source's result feeds startCrop, and the crop result ends the
 * activity. Any cancelled or failed step finishes with RESULT_CANCELED. The three settings are
 * saved in onSaveInstanceState and reread from that bundle on recreation.
 */
package fr.torrolix.grandlac.ui.camera.new_

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import fr.catp.torrolix.vitalis.R
import app.camera.FaceCameraContract
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import timber.log.Timber
import app.ticket.util.FileHelper

class ImageHandlerActivity : AppCompatActivity() {

    private var showFaceGuidelines: Boolean = false
    private var takePicture: Boolean = false
    private var pictureUri: Uri? = null

    /**
     * The launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started.
     */
    private val takePictureLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture()
    ) { isSuccess: Boolean ->
        if (isSuccess) {
            // TakePicture writes into pictureUri rather than returning the image, so the crop
            // starts from that same Uri.
            pictureUri?.let { startCrop(it) }
        } else {
            setResultAndFinish(Activity.RESULT_CANCELED)
        }
    }

    private val pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        if (uri != null) {
            FileHelper.persistUriPermission(this, uri)
            startCrop(uri)
        } else {
            setResultAndFinish(Activity.RESULT_CANCELED)
        }
    }

    private val cropLauncher = registerForActivityResult(
            CropImageContract()
    ) { result: CropImageView.CropResult ->
        if (result.isSuccessful) {
            val uri = result.uriContent
            setResultAndFinish(Activity.RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, uri))
        } else {
            val exception = result.error
            Timber.e(exception)
            setResultAndFinish(Activity.RESULT_CANCELED)
        }
    }

    private val faceCameraLauncher = registerForActivityResult(
            FaceCameraContract()
    ) { uri: Uri? ->
        if (uri != null) {
            startCrop(uri)
        } else {
            setResultAndFinish(Activity.RESULT_CANCELED)
        }
    }

    private fun startCrop(uri: Uri) {
        // The crop writes to a Uri from FileHelper.createImageUri rather than back to the source,
        // and shows guidelines while cropping.
        cropLauncher.launch(
                CropImageContractOptions(uri, CropImageOptions().apply {
                    customOutputUri = FileHelper.createImageUri(applicationContext)
                    guidelines = CropImageView.Guidelines.ON
                    cropMenuCropButtonTitle = getString(R.string.common_button_validate)
                })
        )
    }

    private fun setResultAndFinish(
            resultCode: Int,
            intent: Intent? = null,
    ) {
        setResult(resultCode, intent)
        finish()
    }

    private fun handleArguments(intent: Bundle) {
        showFaceGuidelines = intent.getBoolean(KEY_SHOW_FACE_GUIDELINES, false)

        takePicture = intent.getBoolean(KEY_TAKE_PICTURE, false)

        if (takePicture) {
            // A caller-supplied KEY_PICTURE_URI string is parsed and used as the camera target;
            // without it, a Uri comes from FileHelper.createImageUri.
            pictureUri = if (intent.getString(KEY_PICTURE_URI, null) != null) {
                intent.getString(KEY_PICTURE_URI)?.let { Uri.parse(it) }
            } else {
                FileHelper.createImageUri(applicationContext)
            }

            // showFaceGuidelines matters only when taking a picture; the picker branch ignores it.
            if (showFaceGuidelines) {
                faceCameraLauncher.launch(pictureUri!!)
            } else {
                takePictureLauncher.launch(pictureUri!!)
            }

        } else {
            pickImageLauncher.launch(arrayOf("image/*"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the saved settings and Uri are restored, and the pending result still
        // arrives through the registered launchers.
        if (savedInstanceState != null) {
            showFaceGuidelines = savedInstanceState.getBoolean(KEY_SHOW_FACE_GUIDELINES, false)
            takePicture = savedInstanceState.getBoolean(KEY_TAKE_PICTURE, false)
            pictureUri = savedInstanceState.getString(KEY_PICTURE_URI)?.let { Uri.parse(it) }

        } else {
            handleArguments(intent.extras!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_SHOW_FACE_GUIDELINES, showFaceGuidelines)
        outState.putBoolean(KEY_TAKE_PICTURE, takePicture)
        outState.putString(KEY_PICTURE_URI, pictureUri.toString())
    }

    companion object {
        const val KEY_SHOW_FACE_GUIDELINES = "camera.KEY_SHOW_FACE_GUIDELINES"
        const val KEY_TAKE_PICTURE = "camera.KEY_TAKE_PICTURE"
        const val KEY_PICTURE_URI = "camera.KEY_PICTURE_URI"
    }

}
