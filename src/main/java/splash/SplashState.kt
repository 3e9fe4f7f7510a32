/*
 * The ticket splash outcomes: whether the wallet is empty, the network config is stored, or a check
 * failed.
 */
package splash

sealed class SplashState {
    class WalletState(val isEmptyWallet: Boolean) : SplashState()
    object NetworkReady : SplashState()
    object ErrorState : SplashState()
}
