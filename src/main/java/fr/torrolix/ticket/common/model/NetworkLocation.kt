/*
 * Holds a network's longitude and latitude as strings, both defaulting to empty, with value
 * equality on the pair. Its Parcelable support writes longitude then latitude and reads them back
 * in that order.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class NetworkLocation (
    @SerializedName("networkLocationLongitude")
    val networkLocationLongitude: String = "",
    @SerializedName("networkLocationLatitude")
    val networkLocationLatitude: String = ""
) : Parcelable {
    /**
     * No presence flags are written because both fields are non-null Strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(networkLocationLongitude)
            writeString(networkLocationLatitude)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkLocation) return false

        if (networkLocationLongitude != other.networkLocationLongitude) return false
        if (networkLocationLatitude != other.networkLocationLatitude) return false

        return true
    }

    override fun hashCode(): Int {
        var result = networkLocationLongitude.hashCode()
        result = 31 * result + networkLocationLatitude.hashCode()
        return result
    }

    /**
     * Lists both coordinates, unlike NetworkItem, whose toString gives only the name.
     */
    override fun toString(): String {
        return "NetworkLocation(networkLocationLongitude=$networkLocationLongitude, networkLocationLatitude=$networkLocationLatitude)"
    }

    companion object CREATOR : Parcelable.Creator<NetworkLocation> {
        /**
         * Reads the two strings in write order; the non-null assertions match writeToParcel, which
         * writes both fields from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): NetworkLocation {
            with(parcel) {
                return NetworkLocation(
                    readString()!!,
                    readString()!!,
                )
            }
        }

        override fun newArray(size: Int): Array<NetworkLocation?> {
            return arrayOfNulls(size)
        }
    }
}
