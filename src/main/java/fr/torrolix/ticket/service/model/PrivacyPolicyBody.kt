/*
 * Payload of the getPrivacyPolicy call: the network's privacy policy text.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class PrivacyPolicyBody : ErrorBody() {
    @SerializedName("text")
    var text: String? = null
}
