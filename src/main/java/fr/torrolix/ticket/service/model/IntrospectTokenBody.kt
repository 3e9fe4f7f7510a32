/*
 * Without SerializedName, Gson matches field names as keys; a missing tokenId stays 0.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.ErrorBody

class IntrospectTokenBody : ErrorBody() {
    private var createdAt: String? = null
    var tokenId: Int = 0
    private var userId: Int = 0
}
