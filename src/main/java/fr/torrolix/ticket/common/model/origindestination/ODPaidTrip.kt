/*
 * Adds a message and two seat counts, seats and seats_prm, to the base trip's stops and route.
 */
package fr.torrolix.ticket.common.model.origindestination

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ODPaidTrip : ODBaseTrip() {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("seats")
    private var seats: Int? = null

    @SerializedName("seats_prm")
    private var seatsPrm: Int? = null

    /**
     * Writes the same single marker as the parent, so the extra fields are not parcelled either.
     * Its own CREATOR makes reading return an ODPaidTrip rather than the base type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ODPaidTrip> = object : Parcelable.Creator<ODPaidTrip> {
            override fun createFromParcel(`in`: Parcel): ODPaidTrip {
                `in`.readInt()
                return ODPaidTrip()
            }

            override fun newArray(size: Int): Array<ODPaidTrip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
