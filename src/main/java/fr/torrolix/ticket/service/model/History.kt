/*
 * A past order of the account: its id (used to print the invoice), invoice number, date, type and network id.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

class History {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("number")
    val number: String? = null

    @SerializedName("date")
    val date: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("networkId")
    val networkIdString: String? = null
}
