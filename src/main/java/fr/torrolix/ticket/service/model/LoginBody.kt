/*
 * Payload of the login, getUser and update calls: the user, or only the profiles to choose from.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.User

class LoginBody : ErrorBody() {
    @SerializedName("user")
    var user: User? = null

    @SerializedName("profiles")
    var profiles: List<User>? = null
}
