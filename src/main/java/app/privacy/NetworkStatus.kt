/*
 * Sealed action type; its only case carries a network id string.
 */
package app.privacy

sealed class NetworkStatus {
    class NetworkReady(val networkId: String) : NetworkStatus()
}
