/*
 * Payload of the order history call: the account's past orders.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class HistoryBody : ErrorBody() {
    @SerializedName("history")
    var history: List<History>? = null
}
