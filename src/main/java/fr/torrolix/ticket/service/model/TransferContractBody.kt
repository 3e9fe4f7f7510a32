/*
 * Response body wrapping one Transfer read from the transfer key. It is null when the key is
 * missing.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class TransferContractBody : ErrorBody() {

    @SerializedName("transfer")
    val transfer : Transfer? = null
}
