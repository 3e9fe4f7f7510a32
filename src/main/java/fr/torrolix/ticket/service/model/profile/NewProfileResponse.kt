/*
 * Reply to createProfile: the created profile, or an error object. It is itself an ErrorBody, so
 * an unsuccessful reply can be emitted as the error.
 */
package fr.torrolix.ticket.service.model.profile

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.User

class NewProfileResponse : ErrorBody() {
    @SerializedName("user")
    lateinit var user: User

    val isSuccessful: Boolean
        get() = error == null && ::user.isInitialized
}
