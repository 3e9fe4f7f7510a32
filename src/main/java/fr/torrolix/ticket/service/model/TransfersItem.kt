/*
 * One entry of a transfer history, with issuer and recipient customer ids, a contract code and
 * label, a network id, a status and string timestamps.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike Transfer, networkId here is an Int and the contract fields carry no provider prefix. As a
 * data class, its equality and hashCode compare all nine fields.
 */
data class TransfersItem (

    @SerializedName("recipientCustomerId")
    private val recipientCustomerId: Int? = null,

    @SerializedName("createdAt")
    private val createdAt: String? = null,

    @SerializedName("contractLabel")
    private val contractLabel: String? = null,

    @SerializedName("networkId")
    private val networkId: Int? = null,

    @SerializedName("id")
    private val id: Int? = null,

    @SerializedName("issuerCustomerId")
    private val issuerCustomerId: Int? = null,

    @SerializedName("contractCode")
    private val contractCode: String? = null,

    @SerializedName("status")
    private val status: String? = null,

    @SerializedName("updatedAt")
    private val updatedAt: String? = null
)
