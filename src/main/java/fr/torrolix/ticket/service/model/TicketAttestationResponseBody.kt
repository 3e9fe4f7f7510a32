/*
 * Attestation response body exposing a payload string and its format string. Both are null when
 * the JSON omits them.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class TicketAttestationResponseBody : ErrorBody() {
    @SerializedName("payload")
    val payload: String? = null

    @SerializedName("format")
    val format: String? = null
}
