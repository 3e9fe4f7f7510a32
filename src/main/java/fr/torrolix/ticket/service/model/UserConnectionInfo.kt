/*
 * Connection result holding a token and a nullable isNewUser flag.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

data class UserConnectionInfo(
    @SerializedName("token") val token: String,
    @SerializedName("isNewUser") val isNewUser: Boolean?
) {

}
