/*
 * Order request for OD tickets, serialized by Gson; several keys differ from property names, such
 * as user_id and odTickets.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

import fr.torrolix.ticket.common.model.payment.ODOrder
import fr.torrolix.ticket.common.model.payment.WalletItem

/**
 * Shipping defaults to 0 and lang to "fr_FR"; deviceCode has no default, so callers must pass it,
 * even as null.
 */
data class PlaceOrderOdBody(
    @SerializedName("user_id")
    private val aUserId: String,
    @SerializedName("userToken")
    private val mToken: String,
    @SerializedName("cardId")
    private val cardId: String? = null,
    @SerializedName("wallet")
    private val wallet: List<WalletItem>,
    @SerializedName("shipping")
    private val shipping: Int = 0,
    @SerializedName("odTickets")
    private val odTicket: ODOrder,
    @SerializedName("voucher")
    private val voucher: String? = null,
    @SerializedName("lang")
    private val lang: String = "fr_FR",
    @SerializedName("deviceCode")
    private val deviceCode: String?
)
