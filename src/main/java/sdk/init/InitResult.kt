/*
 * Response type that adds a private string payload, set only through setPayload, to the config,
 * bitmap and status inherited from ResponseBase.
 */
package sdk.init

import android.graphics.Bitmap

class InitResult(data: SdkConfig? = null, bitmap: Bitmap? = null, status: StatusCode) : ResponseBase(data, bitmap, status){
    private var payload : String? = null

    fun setPayload(data : String) {
        payload = data
    }

    fun toBitmap(): Bitmap? = bitmap
}
