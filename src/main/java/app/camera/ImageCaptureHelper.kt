/*
 * Lets a fragment get an image from the camera or the gallery and hands the resulting Uri to
 * succeed. register must be called first, because it creates rxPermissions and the result
 * launcher. showImageSourceSheet then offers both sources. Each button passes its permission list
 * to rxPermissions.requestEachCombined and launches the picker only when the reply is granted. Every subscription
 * is added to disposables, and dispose disposes that collection.
 */
package app.camera

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.res.LayoutResources
import app.res.ResourceIds
import app.res.StringIds
import app.res.StyleResources as StyleIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxkotlin.addTo
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable

/**
 * succeed runs only for a non-null Uri, so a cancelled or empty pick calls nothing.
 */
class ImageCaptureHelper(val succeed: (Uri) -> Unit) {

    /**
     * Both lateinit fields are set only by register, so any request made before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rxPermissions: RxPermissions
    private lateinit var getImageContract: ActivityResultLauncher<GetImageData>

    private val disposables = CompositeDisposable()

    fun register(fragment: Fragment) {
        rxPermissions = RxPermissions(fragment).apply {
            setLogging(false)
        }

        // AndroidX requires registerForActivityResult during fragment initialization, before the
        // fragment is started, so register belongs in onCreate or earlier.
        getImageContract = fragment.registerForActivityResult(ImageHandlerContract()) { uri: Uri? ->
            uri?.let(succeed)
        }
    }

    fun dispose() {
        disposables.dispose()
    }

    private fun requestCamera(
        activity: FragmentActivity,
        getImageContract: ActivityResultLauncher<GetImageData>,
        showFaceGuidelines: Boolean
    ) {
        // From API 33, READ_MEDIA_IMAGES replaces the external-storage permissions, so older
        // devices request read and write storage alongside CAMERA.
        val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        rxPermissions
            .requestEachCombined(*requiredPermissions)
            .subscribe { permission ->
                if (permission.granted) {
                    getImageContract.launch(GetImageData(true, showFaceGuidelines))
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    showCameraDeniedDialog(activity)
                }
            }.addTo(disposables)
    }

    private fun requestGallery(activity: FragmentActivity, getImageContract: ActivityResultLauncher<GetImageData>) {
        val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        rxPermissions
            .requestEachCombined(*requiredPermissions)
            .subscribe { permission ->
                if (permission.granted) {
                    // The single-argument constructor leaves showFaceGuidelines at its default of
                    // false for gallery picks.
                    getImageContract.launch(GetImageData(false))
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    // Gallery refusals reuse the same settings dialog as the camera path.
                    showCameraDeniedDialog(activity)
                }
            }
            .addTo(disposables)
    }

    /**
     * The "package" scheme with this app's package name opens its system details page, where
     * permissions can be granted by hand.
     */
    fun openAppSettings(activity: FragmentActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        // The NEW_TASK flag starts the settings screen in its own task rather than on top of this
        // activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    fun showCameraDeniedDialog(activity: FragmentActivity) {
        val builder = AlertDialog.Builder(activity)
        with(builder) {
            setPositiveButton(StringIds.common_alert_camera_access_settings) { _, _ ->
                openAppSettings(activity)
            }
            setNegativeButton(StringIds.common_button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            setMessage(StringIds.common_alert_camera)
            setTitle(StringIds.app_name)
        }.run {
            val dialog = create()
            dialog.show()
        }
    }

    fun showImageSourceSheet(
        fragment: Fragment,
        showFaceGuidelines: Boolean = false
    ) {
        // The subclass binds its views in onCreate, after setContentView, because findViewById
        // only finds them once the layout is set.
        val bottomSheetDialog = object : BottomSheetDialog(fragment.requireContext(), StyleIds.BottomSheetStyle) {
            override fun onCreate(savedInstanceState: android.os.Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(LayoutResources.layout_image_capture_bottom_sheet)

                // The safe call means a layout without this id simply gets no listener.
                findViewById<View>(ResourceIds.cameraButton)?.setOnClickListener {
                    requestCamera(fragment.requireActivity(), getImageContract, showFaceGuidelines)
                    // The sheet closes right away while the permission request continues against
                    // the fragment's activity; requireActivity throws if the fragment has detached
                    // by the time of the click.
                    cancel()
                }

                findViewById<View>(ResourceIds.imagePickerButton)?.setOnClickListener {
                    requestGallery(fragment.requireActivity(), getImageContract)
                    cancel()
                }

                findViewById<View>(ResourceIds.cancelButton)?.setOnClickListener {
                    cancel()
                }
            }
        }
        // Back presses and taps outside the sheet dismiss it without starting either request.
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.show()
    }
}
