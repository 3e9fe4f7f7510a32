/*
 * One document sent with a submission, with its review status and dates as the service's text.
 * It is parcelled field by field, the nullable status and type behind a presence flag, so the
 * submissions that carry it can write it inline.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DocumentSubmission(
    @SerializedName("id") val id: String?,
    @SerializedName("status") val status: DocumentStatus?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("type") val type: DocumentSubmissionType?,
    @SerializedName("expires_at") val expiresAt: String?,
    @SerializedName("created_at") val createdAt: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (status == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        dest.writeString(comment)
        dest.writeString(label)
        dest.writeString(url)
        if (type == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(type.id)
            dest.writeString(type.name)
            dest.writeString(type.description)
        }
        dest.writeString(expiresAt)
        dest.writeString(createdAt)
    }

    companion object CREATOR : Parcelable.Creator<DocumentSubmission> {
        override fun createFromParcel(parcel: Parcel): DocumentSubmission = DocumentSubmission(
            parcel.readString(),
            if (parcel.readInt() == 0) null else DocumentStatus.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else DocumentSubmissionType(parcel.readString(), parcel.readString(), parcel.readString()),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<DocumentSubmission?> = arrayOfNulls(size)
    }
}
