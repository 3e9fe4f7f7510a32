/*
 * Envelope of the network configuration call. Its payload is the NetworkConfig itself, which the
 * screens read as config, and the network's origin-destination stations.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse
import fr.torrolix.ticket.common.model.origindestination.ODStation
import fr.torrolix.ticket.common.model.products.NetworkConfig

class NetworkConfigResponse : BaseResponse<NetworkConfig>() {
    val config: NetworkConfig?
        get() = data

    val stations: List<ODStation>?
        get() = data?.stations
}
