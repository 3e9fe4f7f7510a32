/*
 * What the ticket splash asks: whether the wallet holds tickets, or to load the network config.
 */
package splash

sealed class SplashAction {
    object CheckWallet : SplashAction()
    object UpdateNetwork : SplashAction()
}
