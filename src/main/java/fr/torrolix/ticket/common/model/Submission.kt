/*
 * Submission carries a server record of one submission, with its status and attached documents,
 * and Gson fills it through the SerializedName keys. It also crosses Android component boundaries
 * as a Parcelable. writeToParcel emits the fields in a fixed order, and CREATOR.createFromParcel
 * must read them back in exactly that order, or every later field is shifted. The nullable status
 * and documents are each framed by an int presence flag. equals and hashCode cover all seven
 * fields, including the private networkId.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Submission(
    @SerializedName("id") val id: String?,
    @SerializedName("status") val status: SubmissionStatus?,
    @SerializedName("network_id") private val networkId: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("item_id") val itemId: String?,
    @SerializedName("documents") val documents: List<DocumentSubmission>?,
    @SerializedName("created_at") val createdAt: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is Submission) return false
        if (id != other.id) return false
        if (status != other.status) return false
        if (networkId != other.networkId) return false
        if (userId != other.userId) return false
        if (itemId != other.itemId) return false
        if (documents != other.documents) return false
        if (createdAt != other.createdAt) return false
        return true
    }

    /**
     * This is the usual fold with a multiplier of 31, and a null field contributes 0, so two
     * instances that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (networkId?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (itemId?.hashCode() ?: 0)
        result = 31 * result + (documents?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Submission(id=$id, status=$status, networkId=$networkId, userId=$userId, itemId=$itemId, documents=$documents, createdAt=$createdAt)"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(id)
            // A flag of 0 means null. Otherwise 1 is followed by the enum name, which the reader
            // turns back into a status with SubmissionStatus.valueOf.
            if(status == null) it.writeInt(0)
            else it.writeInt(1).apply { it.writeString(status.name) }
            it.writeString(networkId)
            it.writeString(userId)
            it.writeString(itemId)
            // Each document is written inline with no type marker, so the reader has to use
            // DocumentSubmission.createFromParcel. For two documents the stream holds 1, 2, doc,
            // doc.
            if(documents == null) it.writeInt(0)
            else it.writeInt(1).apply {
                it.writeInt(documents.size)
                documents.forEach { d -> d.writeToParcel(dest, flags) }
            }
            it.writeString(createdAt)
        }
    }

    companion object CREATOR : Parcelable.Creator<Submission> {
        override fun createFromParcel(parcel: Parcel): Submission {
            return Submission(
                parcel.readString(),
                parcel.readInt().let { if( it == 0) null else SubmissionStatus.valueOf(parcel.readString()) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // a presence flag precedes the list size
                parcel.readInt().let { if( it == 0) null else parcel.readInt().let { size -> ArrayList<DocumentSubmission>(size).apply { repeat(size) { add(DocumentSubmission.createFromParcel(parcel)) } } } },
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Submission?> {
            return arrayOfNulls(size)
        }
    }
}
