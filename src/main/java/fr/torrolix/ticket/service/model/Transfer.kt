/*
 * One contract transfer as read by Gson. It holds the issuer and recipient customer ids, the
 * provider contract code, label and type, the network id, a status, and created and updated
 * timestamps kept as raw strings.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

/**
 * providerContractCode is the only public property. Every other value is private with no accessor,
 * so code outside this class cannot read them.
 */
class Transfer(
    @SerializedName("recipientCustomerId")
    private val recipientCustomerId : Int? = null,

    @SerializedName("createdAt")
    private val createdAt : String? = null,

    @SerializedName("providerId")
    private val providerId : Int? = null,

    @SerializedName("providerContractLabel")
    private val providerContractLabel : String? = null,

    @SerializedName("networkId")
    private val networkId : String? = null,

    @SerializedName("id")
    private val id : Int? = null,

    @SerializedName("issuerCustomerId")
    private val issuerCustomerId : Int? = null,

    @SerializedName("providerContractCode")
    val providerContractCode : String? = null,

    @SerializedName("providerContractType")
    private val providerContractType : String? = null,

    @SerializedName("status")
    private val status : String? = null,

    @SerializedName("updatedAt")
    private val updatedAt : String? = null
)
