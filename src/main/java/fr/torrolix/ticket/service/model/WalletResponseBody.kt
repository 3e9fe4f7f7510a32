/*
 * Parses the "wallet" object, where each status key holds ticket lists grouped under further keys,
 * and flattens one status into a single list, or an empty list when that status is missing.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.Ticket

class WalletResponseBody() : ErrorBody() {

    @SerializedName("wallet")
    private var rawWallet: Map<String, Map<String?, List<Ticket>>>? = null

    val deletedTickets get() = rawWallet?.get("deleted")?.values?.flatten()?.map { it.ticketId } ?: listOf()
    val inUseTickets get() = rawWallet?.get("in_use")?.values?.flatten() ?: listOf()
    val toUseTickets get() = rawWallet?.get("to_use")?.values?.flatten() ?: listOf()
}
