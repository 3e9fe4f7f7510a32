/*
 * Trip between an origin and a destination stop along a route, filled by Gson and extended by the
 * paid and reservable trip kinds. It is both Serializable and Parcelable. Java serialization keeps
 * the stops and route, but a Parcel round trip yields an empty instance.
 */
package fr.torrolix.ticket.common.model.origindestination

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class ODBaseTrip : Serializable, Parcelable {
    @SerializedName("destination")
    var destinationStop: ODStop? = null

    @SerializedName("origin")
    var originStop: ODStop? = null

    @SerializedName("route")
    private var route: ODRoute? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is parcelled; the trip's fields are not carried over
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ODBaseTrip> = object : Parcelable.Creator<ODBaseTrip> {
            override fun createFromParcel(`in`: Parcel): ODBaseTrip {
                // Reads the marker so the Parcel position stays aligned with what writeToParcel
                // wrote.
                `in`.readInt()
                return ODBaseTrip()
            }

            override fun newArray(size: Int): Array<ODBaseTrip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
