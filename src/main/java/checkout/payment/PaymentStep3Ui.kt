/*
 * Sealed UI model type for the payment step, with no subtypes.
 */
package checkout.payment

sealed class PaymentStep3Ui
