/*
 * Reservable trip with a price, two remaining counts and a trip token. Identity rests on tripToken
 * alone: equals and hashCode ignore every other field, so two trips with the same token collapse
 * into one entry in a set or as a map key.
 */
package fr.torrolix.ticket.common.model.origindestination

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ODReservableTrip : ODBaseTrip() {
    @SerializedName("price")
    val price: Float? = null

    @SerializedName("remaining")
    private var remaining: Int? = null

    @SerializedName("remaining_prm")
    private var remainingPRM: Int? = null

    @SerializedName("trip_token")
    val tripToken: String? = null

    override fun equals(other: Any?): Boolean {
        // Two trips that both have a null token compare equal, and both hash to 0.
        return if (other is ODReservableTrip) tripToken == other.tripToken else false
    }

    override fun hashCode(): Int {
        return if (tripToken != null) tripToken.hashCode() else 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ODReservableTrip> = object : Parcelable.Creator<ODReservableTrip> {
            override fun createFromParcel(`in`: Parcel): ODReservableTrip {
                // Consumes the marker and returns a fresh instance with every field null.
                `in`.readInt()
                return ODReservableTrip()
            }

            override fun newArray(size: Int): Array<ODReservableTrip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
