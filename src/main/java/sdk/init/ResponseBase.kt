/*
 * Abstract holder of a mutable config, bitmap and status that response types extend.
 */
package sdk.init

import android.graphics.Bitmap

abstract class ResponseBase(var config : SdkConfig?, var bitmap : Bitmap?, var status: StatusCode) {

}
