/*
 * Holds a nullable amount and a nullable installment count, with value equality and Parcelable
 * support. Each field travels as a 0/1 presence flag followed by its value when present, and
 * CREATOR reads them back in the same order.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable

class MultiplePaymentInstallments(
	private var amount: Int? = null,
	private var installments: Int? = null
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MultiplePaymentInstallments) return false

		if (amount != other.amount) return false
		if (installments != other.installments) return false

		return true
	}

	override fun hashCode(): Int {
		var result = amount?.hashCode() ?: 0
		result = 31 * result + (installments?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"MultiplePaymentInstallments(amount=$amount, installments=$installments)"

	/**
	 * Example: amount 3000 with no installments writes the ints 1, 3000, 0. The reader takes flag
	 * 1 and then 3000, then flag 0, and yields null for installments.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		if (amount == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			// The property is a var, so Kotlin cannot smart-cast it after the null check, and !!
			// is needed.
			out.writeInt(amount!!)
		}

		if (installments == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			out.writeInt(installments!!)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MultiplePaymentInstallments> = object : Parcelable.Creator<MultiplePaymentInstallments> {
			override fun createFromParcel(parcel: Parcel): MultiplePaymentInstallments =
				MultiplePaymentInstallments(
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readInt(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readInt()
				)

			override fun newArray(size: Int): Array<MultiplePaymentInstallments?> = arrayOfNulls(size)
		}
	}
}
