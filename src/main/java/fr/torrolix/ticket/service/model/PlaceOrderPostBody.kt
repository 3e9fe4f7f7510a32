/*
 * Order request whose wallet, fields and shipping address are plain strings, so any structured
 * content must already be encoded by the caller.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

/**
 * Only items and paymentMethod are non-null; JSON keys mix snake_case (user_id, bank_infos,
 * register_card, payment_method) with camelCase.
 */
data class PlaceOrderPostBody(
    @SerializedName("user_id")
    var userId: String?,
    @SerializedName("userToken")
    var torrolixToken: String?,
    @SerializedName("wallet")
    var items: String,
    @SerializedName("fields")
    var fields: String?,
    @SerializedName("shipping")
    var shipping: Int,
    @SerializedName("shipping_address")
    var shippingAddress: String?,
    @SerializedName("installments")
    var installments: Int,
    @SerializedName("bank_infos")
    var installmentBankInfo: String?,
    @SerializedName("register_card")
    var rememberCard: String?,
    @SerializedName("cardId")
    var cardId: String?,
    @SerializedName("lang")
    var language: String?,
    @SerializedName("subscriptionTickets")
    var subscriptionTickets: String?,
    @SerializedName("payment_method")
    var paymentMethod: String,
    @SerializedName("deviceCode")
    var deviceCode: String?
) {
    /**
     * Labels the token, wallet, bank info and card flag by their JSON key names, and covers
     * properties up to lang, leaving out subscriptionTickets, paymentMethod and deviceCode.
     */
    override fun toString(): String {
        return "PlaceOrderPostBody(userId=$userId, userToken=$torrolixToken, wallet=$items, fields=$fields, " +
                "shipping=$shipping, shippingAddress=$shippingAddress, installments=$installments, " +
                "bankInfos=$installmentBankInfo, registerCard=$rememberCard, cardId=$cardId, lang=$language)"
    }
}
