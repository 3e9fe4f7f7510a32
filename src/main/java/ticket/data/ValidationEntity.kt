/*
 * Maps one validation record from JSON. Only contractId is required; the type, network and time
 * strings may be null.
 */
package ticket.data

import com.google.gson.annotations.SerializedName

data class ValidationEntity(
    @SerializedName("contractId") val contractId: String,
    @SerializedName("type") val type: String?,
    @SerializedName("networkId") val networkId: String?,
    @SerializedName("occurredAt") val occurredAt: String?
)
