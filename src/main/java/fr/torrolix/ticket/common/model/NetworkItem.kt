/*
 * Describes a transport network as received in JSON, with Gson field names fixed by the
 * SerializedName annotations, and lets it pass between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order. Each uses an
 * int flag before every nullable nested object and before orderIndex, so the reader knows whether
 * a value follows. equals and hashCode cover all fourteen fields, so two instances match only when
 * every field matches, and toString yields just the network name.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * All fields are read-only and nullable. When the constructor is called without them, category and
 * configuration default to new empty instances, so they are null only when null is passed
 * explicitly.
 */
class NetworkItem(
    @SerializedName("networkId")
    val networkId: String? = null,

    @SerializedName("networkLocation")
    val networkLocation: NetworkLocation? = null,

    @SerializedName("networkName")
    val networkName: String? = null,

    @SerializedName("networkPaymentId")
    val networkPaymentId: String? = null,

    @SerializedName("networkLogo")
    val networkLogo: String? = null,

    @SerializedName("networkTicketImage")
    val networkTicketImage: String? = null,

    @SerializedName("networkbackgroundImage")
    val networkbackgroundImage: String? = null,

    @SerializedName("networkDomain")
    val networkDomain: String? = null,

    @SerializedName("networkDescription")
    val networkDescription: String? = null,

    @SerializedName("timezone")
    val timezone: String? = null,

    @SerializedName("category")
    val category: NetworkCategory? = NetworkCategory(),

    @SerializedName("configuration")
    val configuration: NetworkConfiguration? = NetworkConfiguration(),

    @SerializedName("attestationDefaultProvider")
    val attestationDefaultProvider: AttestationDefaultProvider? = null,

    @SerializedName("order_index")
    val orderIndex: Int? = null,

    ) : Parcelable {
    /**
     * Strings are written directly because writeString accepts null. Each nested object is
     * preceded by 0 when absent, or by 1 when present, followed by its own fields written inline.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(networkId)
            if (networkLocation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                networkLocation.writeToParcel(out, flags)
            }
            writeString(networkName)
            writeString(networkPaymentId)
            writeString(networkLogo)
            writeString(networkTicketImage)
            writeString(networkbackgroundImage)
            writeString(networkDomain)
            writeString(networkDescription)
            writeString(timezone)
            if (category == null) {
                writeInt(0)
            } else {
                writeInt(1)
                category.writeToParcel(out, flags)
            }
            if (configuration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                configuration.writeToParcel(out, flags)
            }
            if( attestationDefaultProvider == null ) {
                writeInt(0)
            } else {
                writeInt(1)
                attestationDefaultProvider.writeToParcel(out, flags)
            }

            // orderIndex gets the same flag because a nullable Int has no null marker of its own:
            // a value of 3 writes 1 then 3, and null writes a single 0.
            if( orderIndex == null ) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(orderIndex)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkItem) return false

        if (networkId != other.networkId) return false
        if (networkLocation != other.networkLocation) return false
        if (networkName != other.networkName) return false
        if (networkPaymentId != other.networkPaymentId) return false
        if (networkLogo != other.networkLogo) return false
        if (networkTicketImage != other.networkTicketImage) return false
        if (networkbackgroundImage != other.networkbackgroundImage) return false
        if (networkDomain != other.networkDomain) return false
        if (networkDescription != other.networkDescription) return false
        if (timezone != other.timezone) return false
        if (category != other.category) return false
        if (configuration != other.configuration) return false
        if (attestationDefaultProvider != other.attestationDefaultProvider) return false
        if (orderIndex != other.orderIndex) return false

        return true
    }

    /**
     * Folds each field's hash in with the multiplier 31 and uses 0 for a null field. With only
     * networkId set, the result is networkId's hash times 31 to the 13th power, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = networkId?.hashCode() ?: 0
        result = 31 * result + (networkLocation?.hashCode() ?: 0)
        result = 31 * result + (networkName?.hashCode() ?: 0)
        result = 31 * result + (networkPaymentId?.hashCode() ?: 0)
        result = 31 * result + (networkLogo?.hashCode() ?: 0)
        result = 31 * result + (networkTicketImage?.hashCode() ?: 0)
        result = 31 * result + (networkbackgroundImage?.hashCode() ?: 0)
        result = 31 * result + (networkDomain?.hashCode() ?: 0)
        result = 31 * result + (networkDescription?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (configuration?.hashCode() ?: 0)
        result = 31 * result + (attestationDefaultProvider?.hashCode() ?: 0)
        result = 31 * result + (orderIndex?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<NetworkItem> {

        /**
         * The arguments are positional, so their order must match both the constructor's parameter
         * order and the write order above. Each flag is read first, and a 0 makes the field null
         * without consuming any further data.
         */
        override fun createFromParcel(parcel: Parcel): NetworkItem {
            with(parcel) {
                return NetworkItem(
                    readString(),
                    if (readInt() == 0) null else NetworkLocation.createFromParcel(parcel),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else NetworkCategory.CREATOR.createFromParcel(parcel),
                    if (readInt() == 0) null else NetworkConfiguration.CREATOR.createFromParcel(parcel),
                    if (readInt() == 0) null else AttestationDefaultProvider.CREATOR.createFromParcel(parcel),
                    if (readInt() == 0) null else readInt(),
                )
            }
        }

        override fun newArray(size: Int): Array<NetworkItem?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Returns only the network name rather than a listing of all fields, falling back to an empty
     * string when the name is null.
     */
    override fun toString() : String  = networkName ?: ""
}
