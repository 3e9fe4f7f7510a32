/*
 * Validation response whose user object holds a validation ticket and a wallet. The getters
 * flatten the wallet's nested groups into plain ticket lists.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.Ticket

class ValidationBody : ErrorBody() {

    @SerializedName("user")
    private var userData: UserData? = null

    val torrolixTicket: Ticket?
        get() = userData?.validation

    /**
     * rawWallet maps a state key to named groups of tickets. For example, in_use with groups
     * a=[t1] and b=[t2,t3] yields [t1,t2,t3] in map order. A missing user, wallet or key gives an
     * empty list.
     */
    val inUseTickets: List<Ticket>
        get() = userData?.rawWallet?.get("in_use")?.flatMap { it.value } ?: emptyList()

    val toUseTickets: List<Ticket>
        get() = userData?.rawWallet?.get("to_use")?.flatMap { it.value } ?: emptyList()

    class UserData {
        @SerializedName("torrolixTicket")
        val validation: Ticket? = null

        @SerializedName("wallet")
        val rawWallet: Map<String, Map<String, List<Ticket>>>? = null
    }
}
