/*
 * Pairs a product id and name with its LastSubmission and passes them through a Parcel.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

internal class ProductsLastSubmission(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("lastSubmission")
    val lastSubmission: LastSubmission
): Parcelable {
    /**
     * The order is id, then name, then the nested object's own fields with no presence flag, since
     * lastSubmission is non-null; createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            lastSubmission.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductsLastSubmission> {
        /**
         * The nested object is rebuilt from the parcel position left after the two strings.
         */
        override fun createFromParcel(parcel: Parcel): ProductsLastSubmission {
            with(parcel) {
                return ProductsLastSubmission(
                    readString()!!,
                    readString()!!,
                    LastSubmission.CREATOR.createFromParcel(parcel)
                )
            }
        }

        override fun newArray(size: Int): Array<ProductsLastSubmission?> {
            return arrayOfNulls(size)
        }
    }
}
