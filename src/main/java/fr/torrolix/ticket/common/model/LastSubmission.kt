/*
 * Carries a submission record that Gson fills from JSON keys named like the fields, and that can
 * be passed between Android components as a Parcelable. writeToParcel and CREATOR must keep one
 * order: id, userId, networkId, status, documents, createdAt. A step added to one side alone
 * shifts every later read.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class LastSubmission(
	@SerializedName(value = "id") private var id: String?,
	@SerializedName(value = "userId") private var userId: String?,
	@SerializedName(value = "networkId") private var networkId: String?,
	@SerializedName(value = "status") private var status: SubmissionStatus?,
	@SerializedName(value = "documents") private var documents: MutableList<DocumentSubmission>?,
	@SerializedName(value = "createdAt") private var createdAt: String?
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(id)
		out.writeString(userId)
		out.writeString(networkId)

		val status = this.status
		// A 0/1 flag lets null survive. The enum travels by name and comes back through valueOf,
		// which throws if no constant has that name.
		if (status == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			out.writeString(status.name)
		}

		val documents = this.documents
		if (documents == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			// The size goes before the items so the reader knows how many to read. An empty list
			// writes 1 then 0 and reads back as an empty list, not null.
			out.writeInt(documents.size)

			for (theData in documents) {
				theData.writeToParcel(out, flags)
			}
		}

		out.writeString(createdAt)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LastSubmission> = object : Parcelable.Creator<LastSubmission> {
			override fun createFromParcel(parcel: Parcel): LastSubmission =
				LastSubmission(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0)
						null
					else
						SubmissionStatus.valueOf(parcel.readString()!!),
					if (parcel.readInt() == 0) {
						null
					} else {
						val size = parcel.readInt()
						ArrayList<DocumentSubmission>(size).apply {
							for (i in 0 until size) {
								add(DocumentSubmission.CREATOR.createFromParcel(parcel))
							}
						}
					},
					parcel.readString()
				)

			override fun newArray(size: Int): Array<LastSubmission?> = arrayOfNulls(size)
		}
	}
}
