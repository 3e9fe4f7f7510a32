/*
 * Holds network-wide settings (payment options, guest orders, attestation provider, offline mode)
 * and lets Android pass them between components as a Parcelable. Each nullable non-string field is
 * written as an int presence flag (0 for null, 1 for present) followed by its value, and Booleans
 * are stored as 1 or 0. The constructor reads fields in exactly the order writeToParcel writes
 * them, so reordering, adding or removing a field on only one side shifts every later read. Nested
 * installments and the attestation provider use their own writeToParcel and CREATOR, which must
 * read back exactly what they write.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NetworkConfiguration(
    val qrcodeValidation: Boolean? = false,
    private val profiling: Boolean? = false,
    private val phoneMandatory: Boolean? = false,
    private val hasSubscriptions: Boolean? = false,
    private val multiplePayment: Boolean? = false,
    private val multiplePaymentInstallments: List<MultiplePaymentInstallments>? = null,
    private val paymentSolution: String? = null,
    private val hasGuestOrders: Boolean? = false,
    private val currency: String? = null,
    private val hasOD: Boolean? = false,
    @SerializedName("attestationDefaultProvider")
    private val attestationDefaultProvider: AttestationDefaultProvider? = null,
    @SerializedName("guestOrderAmountLimit")
    private val guestOrderAmountLimit: Float? = null,
    private val offlineEnabled: Boolean? = false
) : Parcelable {
    protected constructor(`in`: Parcel) : this(
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                return@let `in`.readInt() != 0
            }
        },
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                return@let `in`.readInt() != 0
            }
        },
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                return@let `in`.readInt() != 0
            }
        },
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                return@let `in`.readInt() != 0
            }
        },
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                return@let `in`.readInt() != 0
            }
        },
        // presence flag, then item count, then the items without per-item flags
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                // The count comes before the items, so the loop knows how many nested records to
                // pass to the installments CREATOR, and the list is presized with it.
                val size = `in`.readInt()
                val list = ArrayList<MultiplePaymentInstallments>(size)
                for (index in 0 until size) {
                    list.add(MultiplePaymentInstallments.CREATOR.createFromParcel(`in`))
                }
                return@let list
            }
        },
        `in`.readString(),
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                return@let `in`.readInt() != 0
            }
        },
        `in`.readString(),
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                return@let `in`.readInt() != 0
            }
        },
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                // The provider is read in place from the same parcel, starting right after its
                // presence flag.
                return@let AttestationDefaultProvider.CREATOR.createFromParcel(`in`)
            }
        },
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                // The limit is a Float, so its value is read with readFloat to match writeFloat.
                return@let `in`.readFloat()
            }
        },
        `in`.readInt().let {
            if (it == 0) {
                return@let null
            } else {
                return@let `in`.readInt() != 0
            }
        }

    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (qrcodeValidation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // true becomes the pair 1, 1 and false the pair 1, 0, while null is the single int 0.
            out.writeInt(if (qrcodeValidation) 1 else 0)
        }
        if (profiling == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (profiling) 1 else 0)
        }
        if (phoneMandatory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (phoneMandatory) 1 else 0)
        }
        if (hasSubscriptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasSubscriptions) 1 else 0)
        }
        if (multiplePayment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (multiplePayment) 1 else 0)
        }
        if (multiplePaymentInstallments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // No item has its own null flag, so each item must write exactly what the installments
            // CREATOR reads back, or every field after the list is misaligned.
            out.writeInt(multiplePaymentInstallments.size)
            for (temp in multiplePaymentInstallments) {
                temp.writeToParcel(out, flags)
            }
        }
        // Strings are written with no flag, and this call must stay between the installments list
        // and hasGuestOrders to match the read order.
        out.writeString(paymentSolution)
        if (hasGuestOrders == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasGuestOrders) 1 else 0)
        }
        out.writeString(currency)
        if (hasOD == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasOD) 1 else 0)
        }
        if (attestationDefaultProvider == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The provider writes its own fields inline, right after the presence flag of 1.
            attestationDefaultProvider.writeToParcel(out, flags)
        }
        if (guestOrderAmountLimit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(guestOrderAmountLimit)
        }

        // offlineEnabled is the last field written and the last read.
        if (offlineEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (offlineEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkConfiguration> =
            object : Parcelable.Creator<NetworkConfiguration> {
                override fun createFromParcel(`in`: Parcel): NetworkConfiguration {
                    // Rebuilds the object through the Parcel constructor, which reads the fields
                    // back in the order written.
                    return NetworkConfiguration(`in`)
                }

                override fun newArray(size: Int): Array<NetworkConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
