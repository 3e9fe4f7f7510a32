/*
 * Closed set of two payload-free states, Filled and Empty, for exhaustive checks.
 */
package app.payment.step4

sealed class WalletState {
    class Filled : WalletState()
    class Empty : WalletState()
}
