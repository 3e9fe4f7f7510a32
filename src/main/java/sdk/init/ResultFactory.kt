/*
 * Top-level factory that builds an InitResult; config and bitmap default to null.
 */
package sdk.init

import android.graphics.Bitmap

fun createResult(data: SdkConfig? = null, bitmap: Bitmap? = null, statusCode: StatusCode): InitResult {
    return InitResult(data, bitmap, statusCode)
}
