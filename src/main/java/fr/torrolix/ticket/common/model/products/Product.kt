/*
 * Carries a product's details, read from JSON through the serialized names and passed between
 * Android components as a Parcelable. writeToParcel writes the ten constructor values in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order. Both must
 * therefore change together whenever a property is added, removed or moved. Nullable numbers and
 * booleans travel as a presence flag followed by the value, while strings rely on the parcel's own
 * null handling.
 */
package fr.torrolix.ticket.common.model.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Product(
    @SerializedName("productId")
    val productId: Int?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("photoMandatory")
    val photoMandatory: Boolean?,
    @SerializedName("birthdayMandatory")
    private val birthdayMandatory: Boolean?,
    @SerializedName("addressMandatory")
    private val addressMandatory: Boolean?,
    @SerializedName("productImageURL")
    private val productImageURL: String?,
    @SerializedName("dematerialized")
    private val dematerialized: Boolean?,
    @SerializedName("qtyOwned")
    val qtyOwned: Int?,
    @SerializedName("maxOwned")
    val maxOwned: Int?,
    @SerializedName("infoText")
    val infoText: String?
) : Parcelable {

    /**
     * Equal only when all ten properties match, private ones included. hashCode combines the same
     * ten, so equal products hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false

        if (productId != other.productId) return false
        if (productName != other.productName) return false
        if (photoMandatory != other.photoMandatory) return false
        if (birthdayMandatory != other.birthdayMandatory) return false
        if (addressMandatory != other.addressMandatory) return false
        if (productImageURL != other.productImageURL) return false
        if (dematerialized != other.dematerialized) return false
        if (qtyOwned != other.qtyOwned) return false
        if (maxOwned != other.maxOwned) return false
        if (infoText != other.infoText) return false

        return true
    }

    /**
     * Starts from productId's hash, or 0 when it is null, then multiplies by 31 and adds each next
     * property's hash. For example, productId 2 and a null productName give 2*31+0 = 62 before the
     * next step.
     */
    override fun hashCode(): Int {
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (photoMandatory?.hashCode() ?: 0)
        result = 31 * result + (birthdayMandatory?.hashCode() ?: 0)
        result = 31 * result + (addressMandatory?.hashCode() ?: 0)
        result = 31 * result + (productImageURL?.hashCode() ?: 0)
        result = 31 * result + (dematerialized?.hashCode() ?: 0)
        result = 31 * result + (qtyOwned?.hashCode() ?: 0)
        result = 31 * result + (maxOwned?.hashCode() ?: 0)
        result = 31 * result + (infoText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Product(productId=$productId, productName=$productName, photoMandatory=$photoMandatory, birthdayMandatory=$birthdayMandatory, addressMandatory=$addressMandatory, productImageURL=$productImageURL, dematerialized=$dematerialized, qtyOwned=$qtyOwned, maxOwned=$maxOwned, infoText=$infoText)"
    }

    /**
     * Returns 0 because the parcel holds only ints and strings, with no special objects such as
     * file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int or Boolean becomes a flag int: 1 followed by the value (booleans as 1 or
     * 0), or a lone 0 for null. For example, productId 7 writes 1 then 7, while a null productId
     * writes just 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let { parcel ->
            productId?.let { pi ->
                parcel.writeInt(1)
                parcel.writeInt(pi)
            } ?: parcel.writeInt(0)
            // writeString accepts null, so strings need no presence flag.
            parcel.writeString(productName)
            photoMandatory?.let { pm ->
                parcel.writeInt(1)
                parcel.writeInt(if(pm) 1 else 0)
            } ?: parcel.writeInt(0)
            birthdayMandatory?.let { bm ->
                parcel.writeInt(1)
                parcel.writeInt(if(bm) 1 else 0)
            } ?: parcel.writeInt(0)
            addressMandatory?.let { am ->
                parcel.writeInt(1)
                parcel.writeInt(if(am) 1 else 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(productImageURL)
            dematerialized?.let { dm ->
                parcel.writeInt(1)
                parcel.writeInt(if(dm) 1 else 0)
            } ?: parcel.writeInt(0)
            qtyOwned?.let { qo ->
                parcel.writeInt(1)
                parcel.writeInt(qo)
            } ?: parcel.writeInt(0)
            maxOwned?.let { mo ->
                parcel.writeInt(1)
                parcel.writeInt(mo)
            } ?: parcel.writeInt(0)
            parcel.writeString(infoText)
        }
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * For each nullable Int or Boolean, reads the flag and reads the value only when the flag
         * is not 0. Kotlin evaluates arguments left to right, so the parcel is consumed in write
         * order. A flag 1 then int 0 for photoMandatory gives false, and a lone 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Gives the framework an array of nulls of the requested size, used when arrays of
         * products are parcelled.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
