/*
 * Id, slug and driver of an attestation provider, read by Gson and passable through a Parcel or
 * Java serialization.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AttestationDefaultProvider constructor(@field:SerializedName("id") val id: String? = null,
                                             @field:SerializedName("slug") val slug: String? = null,
                                             @SerializedName("driver") private val driver: String? = null) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, which is id, slug,
     * driver. Changing one side without the other puts each value into the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(slug)
        out.writeString(driver)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttestationDefaultProvider?> = object : Parcelable.Creator<AttestationDefaultProvider?> {
            override fun createFromParcel(parcel: Parcel): AttestationDefaultProvider {
                // The three reads follow the write order, and each read can yield null because
                // every field is optional.
                return AttestationDefaultProvider(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<AttestationDefaultProvider?> {
                return arrayOfNulls(size)
            }
        }
    }
}
