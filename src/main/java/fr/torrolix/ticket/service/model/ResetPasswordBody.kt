/*
 * Reset-password response body. success stays false unless the JSON sets it to true.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class ResetPasswordBody : ErrorBody() {
    @SerializedName("success")
    val success : Boolean = false
}
