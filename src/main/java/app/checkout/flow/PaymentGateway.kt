/*
 * The payment gateway a network uses, named by the configuration_payment_api setting (or by the
 * department): whether it takes SEPA direct-debit details for payment in installments, and whether
 * it pays as a guest without a card wallet.
 */
package app.checkout.flow

enum class PaymentGateway(val isEnabled: Boolean, val isGuest: Boolean) {
    CARD(isEnabled = false, isGuest = false),
    SEPA(isEnabled = true, isGuest = false),
    GUEST(isEnabled = false, isGuest = true);

    companion object {
        @JvmStatic
        fun create(name: String): PaymentGateway = values().firstOrNull { it.name.equals(name, true) } ?: CARD
    }
}
