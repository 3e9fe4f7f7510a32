/*
 * Version 2 ticket validation request. With no SerializedName annotations, Gson's default naming
 * uses the property names as keys, and context passes an arbitrary JSON object through.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.JsonObject

data class ValidateTicketV2Body(
    private val userToken: String,
    private val userId: String,
    private val contractId: String,
    private val type: String,
    private val networkId: String?,
    private val occurredAt: String?,
    private val context: JsonObject?
)
