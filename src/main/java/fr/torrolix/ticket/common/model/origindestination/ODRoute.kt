/*
 * Route label and colour, parsed by Gson and passed around either serialized or as a Parcelable.
 * Unlike the trip classes, its Parcel form carries all three strings. writeToParcel writes short
 * name, long name and colour in that order, and CREATOR reads them back in that order into the
 * constructor. Equality and hashing are null-safe over the same three fields.
 */
package fr.torrolix.ticket.common.model.origindestination

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ODRoute(
    @SerializedName("route_short_name")
    private val routeShortName: String?,
    @SerializedName("route_long_name")
    private val routeLongName: String?,
    @SerializedName("route_color")
    private val routeColor: String?
) : Serializable, Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ODRoute) return false

        if (routeShortName != other.routeShortName) return false
        if (routeLongName != other.routeLongName) return false
        if (routeColor != other.routeColor) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a route whose three fields are all null hashes to 0.
        var result = routeShortName?.hashCode() ?: 0
        result = 31 * result + (routeLongName?.hashCode() ?: 0)
        result = 31 * result + (routeColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ODRoute(routeShortName=$routeShortName, routeLongName=$routeLongName, routeColor=$routeColor)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.routeShortName)
        out.writeString(this.routeLongName)
        out.writeString(this.routeColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ODRoute> = object : Parcelable.Creator<ODRoute> {
            override fun createFromParcel(`in`: Parcel): ODRoute {
                // Each readString may return null, which matches the nullable constructor
                // parameters.
                return ODRoute(
                    `in`.readString(), `in`.readString(), `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<ODRoute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
