/*
 * Carries a ticket attestation request and converts it to a string map keyed by the serialized
 * field names.
 */
package fr.torrolix.ticket.service.model.profile

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class GetTicketAttestationBody(
    @SerializedName("ticketId")
    private val ticketId: String,
    @SerializedName("providerId")
    private val providerId: Int?,
    @SerializedName("providerSlug")
    private val providerSlug: String?,
    @SerializedName("mediaType")
    private val mediaType: String?,
    @SerializedName("mediaCode")
    private val mediaCode: String,
    @SerializedName("mediaKey")
    private val mediaKey: String,
    @SerializedName("userToken")
    private val userToken: String
) {

    /**
     * Round-trips through Gson: fields become JSON under their serialized names and are read back
     * as strings, so a providerId of 42 becomes "42", and a null providerId, providerSlug or
     * mediaType is dropped because Gson skips nulls by default.
     */
    fun toMap(): Map<String, String> {
        val gson = Gson()
        return gson.fromJson(
            gson.toJson(this),
            object : TypeToken<Map<String?, String?>?>() {}.type
        )
    }
}
