/*
 * The actions the card step sends: Empty to request cards, and Filled when the step is done.
 */
package app.payment.step4

sealed class WalletState {
    class Empty : WalletState()
    class Filled : WalletState()
}
