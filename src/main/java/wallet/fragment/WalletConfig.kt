/*
 * A mutable QR-code validation flag together with a color.
 */
package wallet.fragment

data class WalletConfig(var isQRCodeEnabled: Boolean, val color: Int)
