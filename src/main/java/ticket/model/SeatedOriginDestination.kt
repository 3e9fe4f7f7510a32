/*
 * Extends OriginDestination with a nullable seat count that Gson reads from "seats_prm". Its own
 * CREATOR makes unparcelling yield this subclass rather than the parent type. As with the parent,
 * only one int crosses the parcel, so the seat count and both stops come back null.
 */
package ticket.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SeatedOriginDestination() : OriginDestination() {

    @SerializedName("seats_prm")
    private var seatsPrm: Int? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SeatedOriginDestination> =
            object : Parcelable.Creator<SeatedOriginDestination> {

                override fun createFromParcel(parcel: Parcel): SeatedOriginDestination {
                    parcel.readInt()
                    return SeatedOriginDestination()
                }

                override fun newArray(size: Int): Array<SeatedOriginDestination?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
