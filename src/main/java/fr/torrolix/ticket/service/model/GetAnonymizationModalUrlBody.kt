/*
 * Response holding the "webviewUrl" string, null when absent, beside ErrorBody's fields.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

import fr.torrolix.ticket.common.http.model.ErrorBody

class GetAnonymizationModalUrlBody : ErrorBody() {
    @SerializedName("webviewUrl")
    var webviewUrl: String? = null
}
