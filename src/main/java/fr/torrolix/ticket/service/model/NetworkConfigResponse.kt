/*
 * Envelope of the network configuration call. Its payload is the NetworkConfig itself, which the
 * screens read as config.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse
import fr.torrolix.ticket.common.model.products.NetworkConfig

class NetworkConfigResponse : BaseResponse<NetworkConfig>() {
    val config: NetworkConfig?
        get() = data
}
