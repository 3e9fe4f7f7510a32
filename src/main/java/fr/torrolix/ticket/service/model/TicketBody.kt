/*
 * Response body listing tickets from the tickets key. The list is mutable, so callers can edit it
 * in place, and it is null when the key is absent.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.TicketV2

class TicketBody : ErrorBody() {

    @SerializedName("tickets")
    val tickets: MutableList<TicketV2>? = null
}
