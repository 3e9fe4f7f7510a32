/*
 * Adds a Gson-mapped address and profile picture URL to BaseUser; both stay null until set.
 */
package fr.torrolix.ticket.common.model

import com.google.gson.annotations.SerializedName

open class UserInfo : BaseUser() {
    @SerializedName("address")
    var address: UserAddress? = null

    @SerializedName("userPictureUrl")
    var userPictureUrl: String? = null
}
