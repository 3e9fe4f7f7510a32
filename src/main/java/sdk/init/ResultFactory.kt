/*
 * Top-level factory that builds an InitResult; config and bitmap default to null.
 */
package sdk.init

import android.graphics.Bitmap

object ResultFactory {
fun createResult(data: SdkConfig? = null, bitmap: Bitmap? = null, status: StatusCode): InitResult {
    return InitResult(data, bitmap, status)
}
}
