/*
 * Takes a photo with a CameraView or picks one from the gallery, then shows it in
 * PhotoPreviewFragment. Captured bytes arrive in g, which the fragment implements as a zc.awg_2.
 * saveImage decodes them and writes them as a JPEG to outputUri, and onImageSaved navigates once a
 * Uri comes back. A gallery pick skips the write and goes straight to the preview with the picked
 * Uri. outputUri is read from the arguments on first creation and from saved state after
 * recreation, so it must be set before any capture is written.
 */
package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.catp.torrolix.vitalis.R
import app.ticket.util.FileHelper
import app.ui.binding.CameraBinding
import com.wonderkiln.camerakit.CameraView
import com.wonderkiln.camerakit.CameraKitError
import com.wonderkiln.camerakit.CameraKitEvent
import com.wonderkiln.camerakit.CameraKitEventListener
import com.wonderkiln.camerakit.CameraKitImage
import com.wonderkiln.camerakit.CameraKitVideo
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException

class CameraFragment : Fragment(), CameraKitEventListener {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding asserts this with !!.
     */
    private var binding: CameraBinding? = null
    /**
     * Container that saveImage passes its subscription into; disposables.awf() is called when the
     * view is torn down.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned in onViewCreated; onPause, onResume and every capture call depend on that having
     * run first.
     */
    private lateinit var cameraView: CameraView
    /**
     * Destination for captured JPEGs. restoreOutputUri sets it in onCreate, and
     * onSaveInstanceState stores it under "output" so it survives recreation; newInstance is what
     * supplies it on first creation.
     */
    private lateinit var outputUri: Uri

    /**
     * Registered while the fragment is being constructed, because the activity-result API requires
     * registration before the fragment is created; the callback receives a possibly null Uri.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        onImagePicked(uri)
    }

    private fun onImagePicked(uri: Uri?) {
        // A null Uri is ignored and the camera screen stays as it is.
        if (uri != null) {
            FileHelper.persistUriPermission(requireActivity(), uri)
            navigateToPreview(uri)
        }
    }

    private fun onCaptureClick(view: View) {
        // Passes this fragment to cameraView.c, because its g receives the resulting image, and
        // only then calls cameraView.d().
        cameraView.addCameraKitListener(this)
        cameraView.captureImage()
    }

    private fun onSwitchCameraClick(view: View) {
        // Toggles facing between 1 and 0: 1 becomes 0, and any other value, such as 0, becomes 1.
        cameraView.facing = if (cameraView.facing == 1) 0 else 1
    }

    private fun onGalleryClick(view: View) {
        pickImageLauncher.launch(arrayOf("image/*"))
    }

    private fun getBinding(): CameraBinding {
        // Throws NullPointerException if called while binding is null, that is, before
        // onCreateView or after onDestroyView.
        return binding!!
    }

    override fun onImage(image: CameraKitImage?) {
        // cameraView.h() runs before the bytes are handled, the same call onPause makes.
        cameraView.stop()
        // A null image or null bytes from awf() end the capture silently, with no save and no
        // navigation.
        image?.let {
            it.jpeg?.let { bytes ->
                saveImage(bytes)
            }
        }
    }

    /**
     * The remaining zc.awg_2 callbacks are required by the interface but do nothing here.
     */
    override fun onEvent(event: CameraKitEvent?) {}

    override fun onError(event: CameraKitError?) {}

    override fun onVideo(event: CameraKitVideo?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation outputUri comes from the arguments set by newInstance; after
        // recreation it comes from the copy that onSaveInstanceState saved under the same "output"
        // key.
        if (savedInstanceState == null) {
            restoreOutputUri(arguments)
        } else {
            restoreOutputUri(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CameraBinding.inflate(inflater, container, false)

        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view; any later getBinding call would throw.
        binding = null
        // Called at view teardown on the container that saveImage hands its subscription to.
        disposables.clear()
    }

    override fun onPause() {
        // cameraView.h() runs before super.onPause and cameraView.g() after super.onResume, so the
        // camera calls frame the period in which the fragment is resumed.
        cameraView.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cameraView.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key that restoreOutputUri reads on recreation.
        outState.putParcelable("output", outputUri)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The camera view is found directly by id, while the buttons come from the binding; both
        // must exist in the inflated layout.
        cameraView = view.findViewById(R.id.cameraView)
        cameraView.setPermissions(2)

        getBinding().cameraIcon.setOnClickListener {
            onCaptureClick(it)
        }

        getBinding().rotateCameraIcon.setOnClickListener {
            onSwitchCameraClick(it)
        }

        getBinding().selectPhotoIcon.setOnClickListener {
            onGalleryClick(it)
        }
    }

    /**
     * Wraps the decode-and-write work in ti.e_2.O, chains t0 and b0 with the rj and wi values, and
     * subscribes with p0, sending success to onImageSaved and failure to logError. The
     * subscription and disposables are then passed to qj.awb_2.awb.
     */
    private fun saveImage(bytes: ByteArray) {
        Observable.fromCallable {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // requireContext() throws IllegalStateException if the fragment is no longer
                // attached when this block runs.
                val context = requireContext()
                // The block's value is writeBitmap's result: outputUri on success, or null when
                // writing failed.
                context.writeBitmap(outputUri, bitmap)
            }

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Navigation happens only if a non-null Uri came back.
                    onImageSaved(it)
                }, {
                    // Failures are only logged, and the user stays on the camera screen.
                    logError(it)
                }).addTo(disposables)
    }

    private fun onImageSaved(uri: Uri?) {
        // A null Uri means writeBitmap caught an IOException, so nothing is shown.
        uri?.let {
            navigateToPreview(it)
        }
    }

    private fun navigateToPreview(uri: Uri?) {
        uri?.let {
            // Shows a PhotoPreviewFragment for the Uri in R.id.frame_container through
            // parentFragmentManager's f, k, awh(null) and b calls; the preview's retry button
            // calls P0() on the same manager.
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.frame_container, PhotoPreviewFragment.newInstance(it)
                )
                .addToBackStack(null)
                .commit()
        }
    }

    private fun restoreOutputUri(bundle: Bundle?) {
        // A null bundle leaves outputUri unset; a bundle without an "output" entry throws
        // NullPointerException at the !!.
        if (bundle != null) {
            outputUri = bundle.getParcelable("output")!!
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 95 into the uri, opened in "wt" mode so existing
     * content is truncated. It returns the uri on success and null on IOException.
     */
    private fun Context.writeBitmap(uri: Uri, bitmap: Bitmap): Uri? {
        try {
            contentResolver.openOutputStream(uri, "wt").use {
                // A false result from compress is turned into an IOException, so it takes the same
                // null-return path as stream errors.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)) throw IOException("Couldn't save bitmap.")

            }
        }
        catch(e: IOException) {
            // The exception is swallowed here with a printed stack trace, so logError never sees
            // write failures; they surface only as the null return.
            e.printStackTrace()
            return null
        }
        return uri
    }

    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    companion object {

        /**
         * Creates the fragment with its required outputUri stored under "output", which onCreate
         * reads on first creation.
         */
        fun newInstance(outputUri: Uri): CameraFragment {
            return CameraFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("output", outputUri)
                }
            }
        }
    }
}
