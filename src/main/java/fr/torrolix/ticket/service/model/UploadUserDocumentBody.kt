/*
 * Payload of the document upload: the id of the stored document.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class UploadUserDocumentBody : ErrorBody() {
    @SerializedName("id")
    var id: Int = 0
}
