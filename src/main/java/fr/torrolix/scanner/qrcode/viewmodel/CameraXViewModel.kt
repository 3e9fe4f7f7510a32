/*
 * Exposes a camera provider to observers as LiveData that is created lazily on the first read of
 * cameraProvider. That first read starts the asynchronous ProcessCameraProvider lookup and
 * registers a listener that passes the finished provider to h on the LiveData. Every later read
 * returns the same LiveData, so the lookup runs once per ViewModel.
 */
package fr.torrolix.scanner.qrcode.viewmodel

import android.app.Application
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.core.content.ContextCompat as ColorResolver
import java.util.concurrent.ExecutionException

class CameraXViewModel(application: Application) :
    AndroidViewModel(application) {
    private var cameraProviderLiveData: MutableLiveData<ProcessCameraProvider>? = null
    val cameraProvider: LiveData<ProcessCameraProvider>
        get() {
            if (cameraProviderLiveData == null) {
                cameraProviderLiveData = MutableLiveData()
                val cameraProviderFuture = ProcessCameraProvider.getInstance(
                    getApplication()
                )
                cameraProviderFuture.addListener(
                    Runnable {
                        try {
                            // The field was assigned before the listener was registered, so it is
                            // non-null here. If the lookup fails, the error is only logged and
                            // observers never receive a value.
                            val cameraProviderLiveData = cameraProviderLiveData!!
                            cameraProviderLiveData.value = cameraProviderFuture.get()
                        } catch (e: ExecutionException) {
                            Log.e(TAG, "Unhandled exception", e)
                        } catch (e: InterruptedException) {
                            Log.e(TAG, "Unhandled exception", e)
                        }
                    },
                    ColorResolver.getMainExecutor(getApplication())
                )
            }
            return cameraProviderLiveData!!
        }

    companion object {
        private const val TAG = "CameraXViewModel"
    }
}
