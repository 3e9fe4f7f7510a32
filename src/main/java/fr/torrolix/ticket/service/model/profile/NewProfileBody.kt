/*
 * Builds a profile-creation body that is itself a BaseUser, sent together with the token, network
 * id and language.
 */
package fr.torrolix.ticket.service.model.profile

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.model.BaseUser

class NewProfileBody(
        @SerializedName("userToken")
        private val torrolixToken: String,
        @SerializedName("network_id")
        private val networkId: String? = "",
        user: BaseUser,
        @SerializedName("lang")
        private val lang: String
) : BaseUser() {

    /**
     * user is a plain constructor parameter, so only these four fields reach the body; the other
     * BaseUser fields keep their defaults.
     */
    init {
        this.lastName = user.lastName
        this.firstName = user.firstName
        this.birthDate = user.birthDate
        this.phoneNumber = user.phoneNumber
    }
}
