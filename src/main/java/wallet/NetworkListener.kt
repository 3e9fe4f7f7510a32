/*
 * A wallet listener that also hears about the networks of a grouped wallet.
 */
package wallet

import fr.torrolix.ticket.common.model.NetworkItem

interface NetworkListener : WalletListener {
    fun onNetworkSelected(network: NetworkItem)
    fun onNetworkDetailsShown(network: NetworkItem)
}
