/*
 * Payload of the getContact call: the network's contact text.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class ContactBody : ErrorBody() {
    @SerializedName("text")
    var text: String? = null
}
