/*
 * Response mapping the "networks" JSON array to networks; null when the server omits it.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.NetworkItem

class NetworkBody : ErrorBody() {
    @SerializedName("networks")
    var networks: List<NetworkItem>? = null
}
