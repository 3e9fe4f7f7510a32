/*
 * Shows a live camera preview and feeds each frame to a BarcodeProcessor, which draws on the
 * GraphicOverlay and reports to a ScannerCallback. The camera provider arrives later through
 * CameraXViewModel; once it exists and every permission is granted, restartCamera binds a preview
 * use case and then an analysis use case to this fragment's lifecycle. onResume and the permission
 * result also call restartCamera, while onPause stops the processor and onDestroy releases it.
 * cameraSelector is built in onCreateView, so no binding may happen before it.
 */
package fr.torrolix.scanner.qrcode.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import camera.CameraUtils
import com.google.android.gms.common.annotation.KeepName
import com.google.mlkit.common.MlKitException
import fr.torrolix.scanner.qrcode.GraphicOverlay
import fr.torrolix.scanner.qrcode.viewmodel.CameraXViewModel
import androidx.camera.core.ImageAnalysis as a0_2
import androidx.camera.core.CameraSelector as h_2
import androidx.camera.core.ImageProxy as j0_2
import androidx.camera.core.Preview as v0_2
import scanner.BarcodeProcessor
import fr.catp.torrolix.vitalis.R

@KeepName
class QRCodeScannerFragment : Fragment(R.layout.fragment_qrcode_scanner), androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {
    private var previewView: PreviewView? = null
    private var graphicOverlay: GraphicOverlay? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var previewUseCase: v0_2? = null
    private var imageAnalysis: a0_2? = null
    private var barcodeProcessor: BarcodeProcessor? = null
    /**
     * Set each time analysis is rebound, so that the first frame afterwards gives the overlay its
     * image size; later frames skip this.
     */
    private var needUpdateOverlay = false

    private var cameraSelector: h_2? = null

    /**
     * Set only through newInstance and read when each BarcodeProcessor is built.
     */
    private var renderBarcode = false
    /**
     * Copied into the processor at bind time, so a listener set later takes effect only at the
     * next bindImageAnalysis.
     */
    var errorListener: ScannerCallback? = null

    /**
     * Tracks the last torch state set here; it starts as off.
     */
    private var torchEnabled = false

    // 1 selects the back camera, 0 the front camera
    private var lensFacing: Int = 1

    /**
     * Checks every permission the manifest requests, not only the camera one; an empty list counts
     * as all granted.
     */
    private fun hasAllPermissions(): Boolean {
        for (permission in getRequestedPermissions()) {
            if (!checkPermission(requireContext(), permission)) {
                return false
            }
        }
        return true
    }

    private fun restartCamera() {
        cameraProvider?.let {
            it.unbindAll()
            torchEnabled = false
            bindPreview()
            bindImageAnalysis()
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun bindImageAnalysis() {
        // Does nothing until the ViewModel has delivered a provider.
        val provider = cameraProvider ?: return
        // Unbinds the old analysis use case first so that two analyzers are never bound at once.
        imageAnalysis?.let { provider.unbind(it) }

        barcodeProcessor?.stop()
        barcodeProcessor = (BarcodeProcessor(renderBarcode, errorListener))

        val builder = a0_2.Builder()
        // The target resolution is applied only when CameraUtils returns one; otherwise the
        // builder keeps its default.
        CameraUtils.getTargetResolution(requireContext(), lensFacing)?.let {
            builder.setTargetResolution(it)
        }

        imageAnalysis = builder.build()
        needUpdateOverlay = true
        imageAnalysis?.setAnalyzer(androidx.core.content.ContextCompat.getMainExecutor(requireContext()), object : a0_2.Analyzer {
            override fun analyze(imageProxy: j0_2) {
                if (needUpdateOverlay) {
                    val isImageFlipped = lensFacing == 0
                    val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                    // At 90 or 270 degrees width and height are swapped: a 640x480 frame rotated
                    // 90 degrees gives the overlay 480x640.
                    if (rotationDegrees == 0 || rotationDegrees == 180) {
                        graphicOverlay!!.setImageInfo(imageProxy.width, imageProxy.height, isImageFlipped)
                    } else {
                        graphicOverlay!!.setImageInfo(imageProxy.height, imageProxy.width, isImageFlipped)
                    }
                    needUpdateOverlay = false
                }


                // Only MlKitException is caught and shown as a toast; any other exception from the
                // processor is not caught here.
                try {
                    barcodeProcessor?.processImageProxy(imageProxy, graphicOverlay!!)
                } catch (e: MlKitException) {
                    Log.e("CameraXLivePreview", "Failed to process image. Error: " + e.localizedMessage)
                    Toast.makeText(requireContext(), e.localizedMessage, Toast.LENGTH_SHORT)
                              .show()
                }
            }
        })


        // Needs cameraSelector from onCreateView; the !! throws if it has not been built.
        cameraProvider!!.bindToLifecycle(this, cameraSelector!!, imageAnalysis)
    }

    private fun bindPreview() {
        val provider = cameraProvider ?: return
        previewUseCase?.let {
            provider.unbind(it)
        }

        val builder = v0_2.Builder()
        CameraUtils.getTargetResolution(requireContext(), lensFacing)?.let {
            builder.setTargetResolution(it)
        }

        previewUseCase = builder.build()
        // Frames go to previewView's surface, so the layout must contain preview_view.
        previewUseCase!!.setSurfaceProvider(previewView!!.surfaceProvider)

        cameraProvider!!.bindToLifecycle(this, cameraSelector!!, previewUseCase)
    }

    /**
     * Reads the permissions the app declares in its manifest; a null or empty list, or a failed
     * lookup, gives an empty array.
     */
    private fun getRequestedPermissions(): Array<String> = try {
        val info = requireActivity().packageManager.getPackageInfo(
                requireActivity().packageName,
                PackageManager.GET_PERMISSIONS
        )
        info.requestedPermissions?.takeIf { it.isNotEmpty() } ?: arrayOf()
    } catch (e: Exception) {
        arrayOf()
    }

    private fun requestMissingPermissions() {
        // Asks only for permissions not yet granted, with request code 1.
        val missing = getRequestedPermissions().filter { !checkPermission(requireContext(), it) }
        if (missing.isNotEmpty()) {
            androidx.core.app.ActivityCompat.requestPermissions(requireActivity(), missing.toTypedArray(), 1)
        }
    }

    /**
     * Returns the new torch state, or false when the torch could not be switched, even if it is
     * still on. From off, the first call gives true and the second gives false.
     */
    fun toggleTorch(): Boolean {
        var torchState = false
        try {
            // Binding again with the same selector and preview returns the camera; a missing
            // provider throws here and is caught below.
            val camera = cameraProvider!!.bindToLifecycle(this, cameraSelector!!, previewUseCase)
            if (camera.cameraInfo.hasFlashUnit()) {
                camera.cameraControl.enableTorch(!torchEnabled)
                torchEnabled = !torchEnabled
                torchState = torchEnabled
            }
        } catch (e: Exception) {
            e.message?.let {
                Log.e("CameraXLivePreview", it)
            }
        }

        return torchState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Only warns; setup goes on whatever the SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(
                    requireContext(),
                    "CameraX is only supported on SDK version >=21. Current SDK version is " + Build.VERSION.SDK_INT,
                    Toast.LENGTH_LONG
            ).show()
        }

        // Built once from lensFacing; both binding methods depend on it.
        cameraSelector = h_2.Builder().requireLensFacing(lensFacing).build()

        // super.onCreateView inflates the layout given to the constructor, so view is expected to
        // be non-null here.
        previewView = view!!.findViewById(R.id.preview_view)
        if (previewView == null) {
            Log.d("CameraXLivePreview", "previewView is null")
        }
        graphicOverlay = view.findViewById(R.id.graphic_overlay)
        if (graphicOverlay == null) {
            Log.d("CameraXLivePreview", "graphicOverlay is null")
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        errorListener = null
        // Releases the processor for good; onPause only stops it.
        barcodeProcessor?.release()
    }

    override fun onPause() {
        super.onPause()

        // onResume builds a new processor through restartCamera, so stopping here is enough.
        barcodeProcessor?.stop()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        Log.i("CameraXLivePreview", "Permission granted!")
        // Restarts only when every requested permission is now granted, whatever the request code.
        if (hasAllPermissions()) {
            restartCamera()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Does nothing if the provider has not arrived yet; the observer below covers that case.
        restartCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().run {
            // The ViewModel uses this fragment as owner and the observer its view lifecycle; each
            // delivered provider is stored, and the camera starts if permissions allow.
            ViewModelProvider(this@QRCodeScannerFragment, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(CameraXViewModel::class.java)
                                                            .cameraProvider
                                                            .observe(this@QRCodeScannerFragment.viewLifecycleOwner, object : Observer<ProcessCameraProvider?> {
                                                                override fun onChanged(provider: ProcessCameraProvider?) {
                                                                    cameraProvider = provider
                                                                    if (hasAllPermissions()) {
                                                                        restartCamera()
                                                                    }
                                                                }
                                                            })
        }

        if (!hasAllPermissions()) {
            // The answer comes back through onRequestPermissionsResult, which restarts the camera.
            requestMissingPermissions()
        }
    }

    /**
     * Handed to every BarcodeProcessor as its listener for scan results and errors.
     */
    interface ScannerCallback {
        fun onResult(result: String)
        fun onError(throwable: Throwable)
    }

    companion object {
        /**
         * renderBarcode defaults to false and must be set here, before any BarcodeProcessor is
         * built.
         */
        fun newInstance(renderBarcode: Boolean = false): QRCodeScannerFragment = QRCodeScannerFragment().apply {
            this.renderBarcode = renderBarcode
        }

        /**
         * Checks whether the given permission has been granted
         */
        private fun checkPermission(context: Context, permission: String): Boolean {
            // Logs each result; only PERMISSION_GRANTED counts as granted.
            val result = androidx.core.content.ContextCompat.checkSelfPermission(context, permission)

            return if (result == PackageManager.PERMISSION_GRANTED) {
                Log.i("CameraXLivePreview", "Permission granted: $permission")
                true
            } else {
                Log.i("CameraXLivePreview", "Permission NOT granted: $permission")
                false
            }
        }
    }
}
