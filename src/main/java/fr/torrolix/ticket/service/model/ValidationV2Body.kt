/*
 * Response body holding one ValidationV2 from the validation key. It is private and null when the
 * key is absent.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.ValidationV2

class ValidationV2Body : ErrorBody() {
    @SerializedName("validation")
    private var validation: ValidationV2? = null
}
