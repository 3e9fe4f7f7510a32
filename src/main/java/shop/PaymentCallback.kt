/*
 * What the payment web page ends with: an error (its cause when known), a cancellation or a
 * success.
 */
package shop

interface PaymentCallback {
    fun onError(e: Throwable?)
    fun onCancel()
    fun onSuccess()
}
