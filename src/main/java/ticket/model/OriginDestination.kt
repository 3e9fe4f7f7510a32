/*
 * Holds an origin and a destination stop, which Gson fills through the serialized names, and is
 * both Serializable and Parcelable. An object rebuilt through CREATOR is a new empty instance, so
 * origin and destination are null after it crosses a parcel.
 */
package ticket.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class OriginDestination() : Serializable, Parcelable {

    @SerializedName("origin")
    private var origin: OdStop? = null

    @SerializedName("destination")
    private var destination: OdStop? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a marker value is written, the fields are not parcelled
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OriginDestination> =
            object : Parcelable.Creator<OriginDestination> {

                override fun createFromParcel(parcel: Parcel): OriginDestination {
                    // The marker int is read so that the parcel position moves past what
                    // writeToParcel wrote.
                    parcel.readInt()
                    return OriginDestination()
                }

                override fun newArray(size: Int): Array<OriginDestination?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
