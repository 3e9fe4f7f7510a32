/*
 * Holds a payment outcome: a success flag and an optional error text.
 */
package app.payment

data class PaymentResult(
    var success: Boolean = false,
    var errorMessage: String? = null
)
