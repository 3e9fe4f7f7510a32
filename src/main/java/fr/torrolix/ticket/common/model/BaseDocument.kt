/*
 * Open document descriptor with six optional string fields named for Gson. It can be passed
 * through a Parcel using the CREATOR below.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Subclasses that add state must write and read it themselves, because CREATOR always builds a
 * plain BaseDocument from exactly six strings.
 */
open class BaseDocument constructor(@field:SerializedName("id") val id: String? = null,
                                    @field:SerializedName("document_id") val documentId: String? = null,
                                    @field:SerializedName("document_type_id") val documentTypeId: String? = null,
                                    @field:SerializedName("document_type_name") val documentTypeName: String? = null,
                                    @field:SerializedName("document_name") val documentName: String? = null,
                                    @field:SerializedName("document_type_description") val documentTypeDescription: String? = null) : Parcelable {
    /**
     * 0 means the parcelled contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. Reordering either side shifts
     * every later value into the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(documentId)
        out.writeString(documentTypeId)
        out.writeString(documentTypeName)
        out.writeString(documentName)
        out.writeString(documentTypeDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseDocument?> = object : Parcelable.Creator<BaseDocument?> {
            override fun createFromParcel(parcel: Parcel): BaseDocument {
                // Reads six strings in the write order: id, documentId, documentTypeId,
                // documentTypeName, documentName, documentTypeDescription.
                return BaseDocument(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<BaseDocument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
