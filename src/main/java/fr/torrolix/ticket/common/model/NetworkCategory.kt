/*
 * Holds one network category (id, name, icon and order index) filled from JSON through the
 * serialized key names, and lets Android pass it between components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order. The nullable order index is
 * stored as a presence flag followed by its value.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NetworkCategory(
    @SerializedName("id") private val id: String? = null,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("icon") private val icon: String? = null,
    @SerializedName("order_index") private val orderIndex: Int? = null
) : Parcelable {
    protected constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readInt().let {
            // A leading 0 means the index was null; any other value means the next int is the
            // index, so the pair 1, 5 reads back as 5.
            if (it == 0) {
                return@let null
            } else {
                return@let `in`.readInt()
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(icon)
        // A single 0 stands for null, so a null index takes one int in the parcel and a present
        // one takes two.
        if (orderIndex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(orderIndex)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkCategory> =
            object : Parcelable.Creator<NetworkCategory> {
                override fun createFromParcel(`in`: Parcel): NetworkCategory {
                    return NetworkCategory(`in`)
                }

                override fun newArray(size: Int): Array<NetworkCategory?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
