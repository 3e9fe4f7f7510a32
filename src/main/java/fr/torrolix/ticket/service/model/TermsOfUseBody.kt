/*
 * Payload of the getTermsOfUse call: the network's terms of use text.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class TermsOfUseBody : ErrorBody() {
    @SerializedName("text")
    var text: String? = null
}
