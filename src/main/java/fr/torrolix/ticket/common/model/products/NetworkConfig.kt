/*
 * Holds a network's configuration, decoded from JSON through Gson field names, and flattens it
 * into an Android Parcel and back so it can be passed between components. writeToParcel writes the
 * properties in a fixed order, and the CREATOR companion's createFromParcel reads them back in
 * exactly that order before calling the primary constructor, so the two must always be changed
 * together. Nullable primitives, nested objects and lists are preceded by an int presence marker,
 * 0 for null and 1 for present. Strings rely on Parcel's own null handling. The nested types use
 * the same scheme and are written inline by the outer writer, each read back through its own
 * CREATOR.
 */
package fr.torrolix.ticket.common.model.products

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.AttestationDefaultProvider
import fr.torrolix.ticket.common.model.origindestination.ODStation

/**
 * Every property defaults to null, except offlineEnabled, which defaults to false. Most properties
 * are private, so outside this class they are seen only through the generated equals, hashCode and
 * toString, and through the parcel.
 */
data class NetworkConfig(
    @SerializedName("id") private val id: String? = null,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("description") private val description: String? = null,
    @SerializedName("logo") private val logo: String? = null,
    @SerializedName("timezone") private val timezone: String? = null,
    @SerializedName("currency") private val currency: String? = null,
    @SerializedName("lat") private val lat: String? = null,
    @SerializedName("lng") private val lng: String? = null,
    @SerializedName("payment_company") private val paymentCompany: String? = null,
    @SerializedName("phone") private val phone: String? = null,
    @SerializedName("contact_email") private val contactEmail: String? = null,
    @SerializedName("registered_address") private val registeredAddress: String? = null,
    @SerializedName("network_id") private val networkId: String? = null,
    @SerializedName("profiling") private val profiling: Boolean? = null,
    @SerializedName("phone_mandatory") private val phoneMandatory: Boolean? = null,
    @SerializedName("multiple_payment") private val multiplePayment: Boolean? = null,
    @SerializedName("shipping_available") private val shippingAvailable: Boolean? = null,
    @SerializedName("save_cards") private val saveCards: String? = null,
    @SerializedName("qrcode_available") private val qrcodeAvailable: String? = null,
    @SerializedName("has_od") private val hasOd: Boolean? = null,
    @SerializedName("use_preauthorization") private val usePreauthorization: String? = null,
    @SerializedName("use_mailing_platform") private val useMailingPlatform: String? = null,
    @SerializedName("has_subscriptions") val hasSubscriptions: Boolean? = null,
    @SerializedName("multiple_payment_installments") val multiplePaymentInstallments: List<MultiplePaymentInstallments>? = null,
    @SerializedName("payment") private val payment: Payment? = null,
    @SerializedName("attestation_default_provider") val attestationDefaultProvider: AttestationDefaultProvider? = null,
    @SerializedName("guest_order_amount_limit") val guestOrderAmountLimit: Float? = null,
    @SerializedName("links") private val links: List<Link?>? = null,
    @SerializedName("offlineEnabled") private var offlineEnabled: Boolean? = false

) : ErrorBody(), Parcelable {
    /** The network's origin-destination stations, as the service sends them; not written to the parcel. */
    @SerializedName("stations") var stations: List<ODStation>? = null

    // The sequence of writes is the wire format. Any insertion, removal or reordering here must be
    // mirrored in createFromParcel, or every later value is read from the wrong position.
    override fun writeToParcel(parcelTest: Parcel, flags: Int) {
        // Strings go straight to writeString, which records null itself, so they need no presence
        // marker.
        parcelTest.writeString(id)
        parcelTest.writeString(name)
        parcelTest.writeString(description)
        parcelTest.writeString(logo)
        parcelTest.writeString(timezone)
        parcelTest.writeString(currency)
        parcelTest.writeString(lat)
        parcelTest.writeString(lng)
        parcelTest.writeString(paymentCompany)
        parcelTest.writeString(phone)
        parcelTest.writeString(contactEmail)
        parcelTest.writeString(registeredAddress)
        parcelTest.writeString(networkId)
        // A nullable Boolean uses up to two ints: a presence marker, then the value. For example
        // true writes 1 then 1, false writes 1 then 0, and null writes a single 0, so the reader
        // must check the first int before reading a second.
        if (profiling == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            parcelTest.writeInt(if (profiling) 1 else 0)
        }
        if (phoneMandatory == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            parcelTest.writeInt(if (phoneMandatory) 1 else 0)
        }
        if (multiplePayment == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            parcelTest.writeInt(if (multiplePayment) 1 else 0)
        }
        if (shippingAvailable == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            parcelTest.writeInt(if (shippingAvailable) 1 else 0)
        }
        // These two flags are strings, not booleans, so they are written between the boolean
        // pairs, and the reader keeps the same interleaving.
        parcelTest.writeString(saveCards)
        parcelTest.writeString(qrcodeAvailable)
        if (hasOd == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            parcelTest.writeInt(if (hasOd) 1 else 0)
        }
        parcelTest.writeString(usePreauthorization)
        parcelTest.writeString(useMailingPlatform)

        if (hasSubscriptions == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            parcelTest.writeInt(if (hasSubscriptions) 1 else 0)
        }
        // A list is written as a presence marker, its size, then each element's fields inline with
        // no per-element marker, since the element type is non-null. Two installments write 1, 2,
        // then the two element encodings back to back.
        if (multiplePaymentInstallments == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            parcelTest.writeInt(multiplePaymentInstallments.size)
            for (installments in multiplePaymentInstallments) {
                installments.writeToParcel(parcelTest, flags)
            }
        }

        // Nested objects are written by calling their own writeToParcel after the marker rather
        // than writeParcelable, so no class name is stored and the reader must call the matching
        // CREATOR directly.
        if (payment == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            payment.writeToParcel(parcelTest, flags)
        }

        // The layout of this object comes from its own writeToParcel; createFromParcel reads it
        // with AttestationDefaultProvider.CREATOR at the same position.
        if (attestationDefaultProvider == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            attestationDefaultProvider.writeToParcel(parcelTest, flags)
        }

        if (guestOrderAmountLimit == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            parcelTest.writeFloat(guestOrderAmountLimit)
        }

        // Unlike the installments list, elements here may be null, so each one gets its own
        // marker. A list holding one Link and then a null writes 1, 2, 1, the Link's two strings,
        // then 0.
        if (links == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            parcelTest.writeInt(links.size)
            for (link in links) {
                if (link == null) {
                    parcelTest.writeInt(0)
                } else {
                    parcelTest.writeInt(1)
                    link.writeToParcel(parcelTest, flags)
                }
            }
        }

        // Because offlineEnabled is a var, Kotlin does not smart-cast it to Boolean after the null
        // check, so the value is compared with == true instead.
        if (offlineEnabled == null) {
            parcelTest.writeInt(0)
        } else {
            parcelTest.writeInt(1)
            parcelTest.writeInt(if (offlineEnabled == true) 1 else 0)
        }
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable number here is stored as a marker int followed by the value, the same pattern
    // as the outer class.
    data class MultiplePaymentInstallments(
        @SerializedName("amount") private val amount: Float? = null,
        @SerializedName("installments") val installments: Int? = null
    ) : Parcelable {
        /**
         * Reads in writeToParcel's order: marker and float for amount, then marker and int for
         * installments. Arguments are evaluated left to right, so each marker is read before its
         * value.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
        )

        override fun writeToParcel(parcelTest: Parcel, flags: Int) {
            if (amount == null) {
                parcelTest.writeInt(0)
            } else {
                parcelTest.writeInt(1)
                parcelTest.writeFloat(amount)
            }
            if (installments == null) {
                parcelTest.writeInt(0)
            } else {
                parcelTest.writeInt(1)
                parcelTest.writeInt(installments)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MultiplePaymentInstallments> {
                override fun createFromParcel(parcel: Parcel): MultiplePaymentInstallments {
                    return MultiplePaymentInstallments(parcel)
                }

                override fun newArray(size: Int): Array<MultiplePaymentInstallments?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Two optional strings, written and read in declaration order with no markers, since
    // writeString and readString handle null.
    data class Colors(
        @SerializedName("primary") private val primary: String? = null,
        @SerializedName("qrcode") private val qrCode: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcelTest: Parcel, flags: Int) {
            parcelTest.writeString(primary)
            parcelTest.writeString(qrCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Colors> {
                override fun createFromParcel(parcel: Parcel): Colors {
                    return Colors(parcel)
                }

                override fun newArray(size: Int): Array<Colors?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Nested payment settings, written inline inside the outer parcel after a presence marker.
    data class Payment(
        @SerializedName("transfer_enabled") private val transferEnabled: Boolean? = null,
        @SerializedName("transfer_day_of_month") private val transferDayOfMonth: String? = null,
        @SerializedName("provider") private val provider: String? = null
    ) : Parcelable {
        /**
         * A 0 marker yields null for transferEnabled; otherwise the next int is read, and any
         * non-zero value means true. The two strings follow.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcelTest: Parcel, i: Int) {
            val flag2: Int
            // When transferEnabled is null, only flag2 = 0 is written, and the reader takes it as
            // the null marker. When it is present, 1 is written here and the value follows as
            // flag2. For example false writes 1, 0 and null writes 0.
            if (transferEnabled == null) {
                flag2 = 0
            } else {
                parcelTest.writeInt(1)
                flag2 = if (transferEnabled) 1 else 0
            }
            parcelTest.writeInt(flag2)
            parcelTest.writeString(transferDayOfMonth)
            parcelTest.writeString(provider)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Payment> {
                override fun createFromParcel(parcel: Parcel): Payment {
                    return Payment(parcel)
                }

                override fun newArray(size: Int): Array<Payment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Type and link strings, written in order and read back in that order by the secondary
    // constructor.
    data class Link(
        @SerializedName("type") private val type: String? = null,
        @SerializedName("link") private val link: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcelTest: Parcel, i: Int) {
            parcelTest.writeString(type)
            parcelTest.writeString(link)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Link> {
                override fun createFromParcel(parcel: Parcel): Link {
                    return Link(parcel)
                }

                override fun newArray(size: Int): Array<Link?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    // The companion is itself named CREATOR and implements Parcelable.Creator, so the outer class
    // gets the static CREATOR that Android looks up when unparcelling.
    companion object CREATOR : Parcelable.Creator<NetworkConfig> {
        override fun createFromParcel(parcel: Parcel): NetworkConfig {
            // Each read consumes the parcel's next value, so these locals must follow
            // writeToParcel's order exactly. They are collected first and passed to the
            // constructor at the end.
            val id: String? = parcel.readString()
            val name: String? = parcel.readString()
            val description: String? = parcel.readString()
            val logo: String? = parcel.readString()
            val timezone: String? = parcel.readString()
            val currency: String? = parcel.readString()
            val lat: String? = parcel.readString()
            val lng: String? = parcel.readString()
            val paymentCompany: String? = parcel.readString()
            val phone: String? = parcel.readString()
            val contactEmail: String? = parcel.readString()
            val registeredAddress: String? = parcel.readString()
            val networkId: String? = parcel.readString()
            // Reads the presence marker; only when it is non-zero is a second int read and turned
            // into a Boolean, with any non-zero value meaning true.
            val profiling: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val phoneMandatory: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val multiplePayment: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val shippingAvailable: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val saveCards: String? = parcel.readString()
            val qrcodeAvailable: String? = parcel.readString()
            val hasOd: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val usePreauthorization: String? = parcel.readString()
            val useMailingPlatform: String? = parcel.readString()
            val hasSubscriptions: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            // A 0 marker gives null, which stays distinct from an empty list; an empty list is
            // written as 1 followed by a size of 0. The ArrayList built here is stored as the List
            // property.
            val multiplePaymentInstallments: ArrayList<MultiplePaymentInstallments>? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size pre-sizes the list and bounds the loop. Each element is read
                    // without a marker, matching the writer.
                    val multiplePaymentInstallmentsSize: Int = parcel.readInt()
                    val multiplePaymentInstallments: ArrayList<MultiplePaymentInstallments> =
                        ArrayList(multiplePaymentInstallmentsSize)
                    for (i in 0 until multiplePaymentInstallmentsSize) {
                        multiplePaymentInstallments.add(
                            MultiplePaymentInstallments.CREATOR
                                .createFromParcel(parcel)
                        )
                    }
                    multiplePaymentInstallments
                }

            // Read by calling the CREATOR directly, because the writer stored the fields inline
            // with no class name.
            val payment: Payment? = if (parcel.readInt() == 0) {
                null
            } else {
                Payment.CREATOR.createFromParcel(parcel)
            }

            val attestationDefaultProvider: AttestationDefaultProvider? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    AttestationDefaultProvider.CREATOR.createFromParcel(parcel)
                }

            val guestOrderAmountLimit: Float? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            }

            // Each link element has its own marker, so null entries are restored in place and the
            // list keeps its length and order.
            val links: ArrayList<Link?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val linkSize: Int = parcel.readInt()
                val links: ArrayList<Link?> = ArrayList(linkSize)
                for (i in 0 until linkSize) {
                    val link: Link? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Link.CREATOR.createFromParcel(parcel)
                    }
                    links.add(link)
                }
                links
            }

            // A 0 marker restores null here, even though the constructor default for
            // offlineEnabled is false.
            val offlineEnabled: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            // Arguments are passed by position, so their order must match the primary
            // constructor's parameter list.
            return NetworkConfig(
                id,
                name,
                description,
                logo,
                timezone,
                currency,
                lat,
                lng,
                paymentCompany,
                phone,
                contactEmail,
                registeredAddress,
                networkId,
                profiling,
                phoneMandatory,
                multiplePayment,
                shippingAvailable,
                saveCards,
                qrcodeAvailable,
                hasOd,
                usePreauthorization,
                useMailingPlatform,
                hasSubscriptions,
                multiplePaymentInstallments,
                payment,
                attestationDefaultProvider,
                guestOrderAmountLimit,
                links,
                offlineEnabled
            )
        }

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator requires for
         * reading typed arrays.
         */
        override fun newArray(size: Int): Array<NetworkConfig?> {
            return arrayOfNulls(size)
        }
    }
}
