/*
 * Closed set of two payload-free states, Filled and Empty, for exhaustive checks.
 * The actions the card step sends: Empty to request cards, and Filled when the step is done.
 */
package app.payment.step4

sealed class WalletState {
    class Filled : WalletState()
    class Empty : WalletState()
}
