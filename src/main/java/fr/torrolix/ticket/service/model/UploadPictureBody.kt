/*
 * Payload of the media upload: the address of the stored picture.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class UploadPictureBody : ErrorBody() {
    @SerializedName("url")
    var url: String? = null
}
