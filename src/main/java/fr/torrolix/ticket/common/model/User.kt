/*
 * User is a Gson-mapped account profile built on UserInfo, which supplies the name and mail
 * fields. A User can nest a parent user and a list of child profiles of the same type. Gson sets
 * every field by its SerializedName key, including the private ones.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class User() : UserInfo(), Parcelable {

    @SerializedName("userToken")
    var authToken: String? = null

    @SerializedName("userId")
    var profileId: String? = null

    @SerializedName("userPaymentId")
    private var userPaymentId: String? = null

    @SerializedName("listOfNetwork")
    private var listOfNetwork: String? = null

    /**
     * userNetworkIds and userNetworksId are separate JSON keys, and each is kept in its own list.
     */
    @SerializedName("userNetworkIds")
    var userNetworkIds: List<Int>? = null

    @SerializedName("userNetworksId")
    private var userNetworksId: List<Int>? = null

    @SerializedName("userStatus")
    private var userStatus: String? = null

    @SerializedName("isParent")
    var isParent: Boolean? = null

    @SerializedName("lastVerificationEmailSentAt")
    private var lastVerificationEmailSentAt: String? = null

    @SerializedName("verifiedAt")
    var verifiedAt: String? = null

    @SerializedName("documents")
    private var documents: List<Document>? = null

    @SerializedName("sessionCode")
    var sessionCode: Int? = null

    @SerializedName("parent")
    val parent: User? = null

    @SerializedName("profiles")
    var profiles: List<User>? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This writes the single int that createFromParcel consumes, so the two must stay paired.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(1)
        }
    }

    /**
     * Profiles are shown only by their count, while parent is printed in full through its own
     * toString.
     */
    override fun toString(): String {
        return "User(authToken=$authToken, profileId=$profileId, userMail=$userMail, userPaymentId=$userPaymentId, listOfNetwork=$listOfNetwork, userNetworksId=$userNetworksId, userStatus=$userStatus, isParent=$isParent, documents=$documents, parent=$parent, profiles size =${profiles?.size})"
    }


    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // only a marker is parcelled; the fields are not restored
            parcel.readInt()
            return User()
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This joins firstName and lastName from UserInfo with a single space.
     */
    fun getFullName() = this.firstName + " " + this.lastName
}
