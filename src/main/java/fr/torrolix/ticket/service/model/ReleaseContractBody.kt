/*
 * Response body that Gson fills with the contracts under the releaseContract key. The list is
 * private and null when the key is absent.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.BaseContract

class ReleaseContractBody : ErrorBody() {

    @SerializedName("releaseContract")
    private val releaseContract: List<BaseContract>? = null
}
