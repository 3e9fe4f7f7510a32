/*
 * The bank account an order paid by transfer or in installments is drawn on.
 */
package fr.torrolix.ticket.common.model.payment

import com.google.gson.annotations.SerializedName

class BankInfo(
    @SerializedName("bic") val bic: String,
    @SerializedName("iban") val iban: String
)
