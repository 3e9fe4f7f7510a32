/*
 * Response whose "acquireContract" JSON array maps to acquireContract, null when the key is
 * absent.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.BaseContract

class AcquireContractBody : ErrorBody() {
    @SerializedName("acquireContract")
    var acquireContract: List<BaseContract>? = null
}
