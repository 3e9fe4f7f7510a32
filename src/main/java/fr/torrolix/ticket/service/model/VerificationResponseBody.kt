/*
 * Verification response with a nullable success flag, so null means the key was missing rather
 * than false.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class VerificationResponseBody : ErrorBody() {
    @SerializedName("success")
    val success: Boolean? = null
}
