/*
 * Request body that extends UserInfo with userToken and lang keys, so the inherited profile fields
 * are serialised alongside them.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.model.UserInfo

class UserInfoBody(
    @SerializedName("userToken") private var torrolixToken: String,
    @SerializedName("lang") private var lang: String
) : UserInfo() {

    // Copies the profile fields of the given user into this body
    constructor(torrolixToken: String, userInfo: UserInfo, lang: String) : this(torrolixToken, lang) {
        // These assignments run after the primary constructor has set the token and language. Any
        // UserInfo field not copied here keeps the value given by UserInfo's own constructor.
        address = userInfo.address
        userPictureUrl = userInfo.userPictureUrl
        birthDate = userInfo.birthDate
        firstName = userInfo.firstName
        lastName = userInfo.lastName
        phoneNumber = userInfo.phoneNumber
        userMail = userInfo.userMail
    }
}
