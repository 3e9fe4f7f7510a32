/*
 * A payment card or direct-debit mandate saved on the account. tacit marks the one used for
 * tacit renewals; extra holds what is shown of it.
 */
package fr.torrolix.ticket.common.model.payment

import com.google.gson.annotations.SerializedName

class Card {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("tacit")
    val tacit: Boolean? = null

    @SerializedName("extra")
    val extra: Extra? = null

    class Extra {
        /** "CB" for a card, "SDD" for a direct-debit mandate. */
        @SerializedName("type")
        val type: String? = null

        @SerializedName("number")
        val number: String? = null

        /** Expiry as MM/yyyy. */
        @SerializedName("expiry")
        val expiry: String? = null

        val expirationDate: String?
            get() = expiry
    }
}
