/*
 * Describes a ticket blueprint read from JSON. Each property is bound to the key in its
 * SerializedName annotation, so renaming a Kotlin property leaves the wire format unchanged. Only
 * id, offlineEnabled, transferEnabled, algorithm and config are typed non-null; every other field
 * may be absent.
 */
package ticket.data

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.model.Config

data class BlueprintEntity(
  @SerializedName("id") val id: String,
  @SerializedName("revisionOf") val revisionOf: String?,
  @SerializedName("name") val name: String?,
  @SerializedName("description") val description: String?,
  @SerializedName("vendor") val vendor: String?,
  @SerializedName("networkId") val networkId: String?,
  @SerializedName("backgroundImage") val backgroundImage: String?,
  @SerializedName("ticketImage") val ticketImage: String?,
  @SerializedName("offlineEnabled") val offlineEnabled: Boolean,
  @SerializedName("alwaysActive") val alwaysActive: Boolean?,
  @SerializedName("transferEnabled") val transferEnabled: Boolean,
  @SerializedName("priority") val priority: Int?,
  @SerializedName("algorithm") val algorithm: String,
  @SerializedName("config") val config: Config,
  @SerializedName("createdAt") val createdAt: String?,
  @SerializedName("deletedAt") val deletedAt: String?
)
