/*
 * Immutable response with a status code and optional key, expiry date, device id, signed id and
 * error fields; equality and copy come from the data class.
 */
package sdk.init

import java.util.Date

data class InitResponse(val statusCode : StatusCode, val dynamicPublicKey: String? = null, val keyExpirationDate: Date? = null, val deviceId : String? = null,  val signedDeviceId : String? = null, val errorLabel : String? = null, val errorDescription : String? = null)
