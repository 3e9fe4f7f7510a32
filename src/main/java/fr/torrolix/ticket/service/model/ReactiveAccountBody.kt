/*
 * Response body reading a success flag, which is private and defaults to false when the key is
 * absent.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class ReactiveAccountBody : ErrorBody() {

    @SerializedName("success")
    private val success : Boolean = false
}
