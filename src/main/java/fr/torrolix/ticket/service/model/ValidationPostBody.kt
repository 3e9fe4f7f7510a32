/*
 * Validation request carrying a QR code string, a ticket id, a user token and id, optional lat and
 * lng coordinates as strings, and a language. qrCode, lat and lng may be null.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

class ValidationPostBody(
    @SerializedName("qrcode") private var qrCode: String?,
    @SerializedName("ticketId") private var ticketId: String,
    @SerializedName("userToken") private var torrolixToken: String,
    @SerializedName("user_id") private var userId: String,
    @SerializedName("lat") private var lat: String?,
    @SerializedName("lng") private var lng: String?,
    @SerializedName("lang") private var lang: String
)
