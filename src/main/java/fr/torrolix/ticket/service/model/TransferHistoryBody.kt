/*
 * Transfer history response pairing a customers list with a transfers list. Both are private vars
 * that stay null when the JSON lacks their key.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class TransferHistoryBody : ErrorBody() {

    @SerializedName("customers")
    private var customers : List<CustomersItem>? = null

    @SerializedName("transfers")
    private var transfers : List<TransfersItem>? = null
}
