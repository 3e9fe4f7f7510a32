/*
 * Holds one user document as mapped by Gson from its JSON keys, and lets it travel between Android
 * components as a Parcelable. A Parcel is read back by position, so writeToParcel and
 * CREATOR.createFromParcel must handle the twelve fields in exactly the same order. The nullable
 * status enum travels as a presence flag followed by its name.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.UUID

open class UserDocument(
    private var uuid : String = UUID.randomUUID().toString(),
    @field:SerializedName("comment") val comment: String? = null,
    @field:SerializedName("status") val status: DocumentStatus? = DocumentStatus.UNDEFINED,
    @field:SerializedName("expires_at") val expiresAt : String? = null,
    @field:SerializedName("url") val url : String? = null,
    @field:SerializedName("id") val id : String? = null,
    @field:SerializedName("document_id") val documentId : String? = null,
    @field:SerializedName("document_type_id") private val documentTypeId : String? = null,
    @field:SerializedName("document_type_name") val documentTypeName: String? = null,
    @field:SerializedName("document_name") val documentName: String? = null,
    @field:SerializedName("document_type_description") private val documentTypeDescription: String? = null,
    private var localFile: String? = null

) : Parcelable
{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(comment)
        // A 0 or 1 flag comes before the status so that a null status survives the round trip.
        // createFromParcel reads the flag before deciding whether to read a name.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        out.writeString(expiresAt)
        out.writeString(url)
        out.writeString(id)
        out.writeString(documentId)
        out.writeString(documentTypeId)
        out.writeString(documentTypeName)
        out.writeString(documentName)
        out.writeString(documentTypeDescription)
        out.writeString(localFile)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDocument> = object : Parcelable.Creator<UserDocument> {
            override fun createFromParcel(`in`: Parcel): UserDocument {
                return UserDocument(
                    `in`.readString()!!,
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else DocumentStatus.valueOf(`in`.readString()!!),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<UserDocument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
