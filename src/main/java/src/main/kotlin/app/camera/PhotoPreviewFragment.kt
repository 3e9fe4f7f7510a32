/*
 * Shows a captured or picked image and lets the user retry or confirm it. The image Uri is read
 * under "image_uri" from the arguments on first creation and from saved state after recreation.
 * Retry calls P0() on the parent fragment manager. Confirm sets RESULT_OK on the hosting activity
 * with the Uri under "output" and finishes it; that key is the one FaceCameraContract and
 * ImageHandlerContract read back.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.PhotoPreviewBinding
import com.bumptech.glide.Glide

class PhotoPreviewFragment : Fragment() {

    private var binding: PhotoPreviewBinding? = null
    /**
     * Stays null if neither the arguments nor the saved state hold "image_uri"; returnResult then
     * puts a null "output" extra.
     */
    private var imageUri: Uri? = null

    private fun getBinding(): PhotoPreviewBinding {
        // Throws NullPointerException if called before onCreateView has set binding.
        return binding!!
    }

    private fun onCancelClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onConfirmClick(view: View) {
        returnResult()
    }

    private fun returnResult() {
        val intent = Intent().apply {
            // The "output" key matches what FaceCameraContract and ImageHandlerContract read when
            // the result is RESULT_OK.
            putExtra("output", imageUri)
        }
        requireActivity().apply {
            // setResult must come before finish so that the result is set when the activity
            // closes.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start reads the Uri from the newInstance arguments; recreation reads the copy
        // that onSaveInstanceState stored under the same key.
        if (savedInstanceState == null) {
            arguments?.let {
                imageUri = it.getParcelable("image_uri")
            }
        } else {
            imageUri = savedInstanceState.getParcelable("image_uri")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoPreviewBinding.inflate(inflater, container, false)

        return requireNotNull(binding).root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key that onCreate reads back after recreation.
        outState.putParcelable("image_uri", imageUri)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading happens in onViewCreated, so imageUri has already been restored in onCreate.
        Glide.with(view.context)
            .load(imageUri)
            .into(getBinding().photoPreview)

        getBinding().btnRetry.setOnClickListener {
            onCancelClick(it)
        }

        getBinding().btnOk.setOnClickListener {
            onConfirmClick(it)
        }
    }

    companion object {

        /**
         * Creates the preview with the image Uri stored under "image_uri", the key onCreate reads.
         */
        fun newInstance(uri: Uri): PhotoPreviewFragment {
            return PhotoPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("image_uri", uri)
                }
            }
        }
    }
}
