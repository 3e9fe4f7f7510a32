/*
 * Holds endpoint and network details. The secondary constructor fixes appType to TICKET and client
 * to null, and it requires a non-null network id.
 */
package fr.torrolix.ticket.common.model

class TorrolixNetworkConfiguration(val url: String, val networkId: String?, private val appType: AppType?, val client: String?, val urlClient: String?) {
    constructor(url: String, networkId: String, urlClient: String?) : this(
        url = url,
        networkId = networkId,
        appType = AppType.TICKET,
        client = null,
        urlClient = urlClient
    )
}
