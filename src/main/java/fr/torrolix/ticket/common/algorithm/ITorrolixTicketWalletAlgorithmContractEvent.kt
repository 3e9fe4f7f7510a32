/*
 * Holds one contract event: its type, a payload of type I, when it occurred and was created, its
 * id, its contract id and a location map. The fields are private and are exposed only through
 * value-based equals, hashCode and toString.
 */
package fr.torrolix.ticket.common.algorithm

import java.util.Date

class ITorrolixTicketWalletAlgorithmContractEvent<I: Any>() {
  //region Properties
  private var type: ITorrolixTicketWalletAlgorithmContractEventType? = null

  private var information: I? = null

  private lateinit var occurredAt: Date

  private var id: String? = null

  private var contractId: String? = null

  private var location: Map<String, Any>? = null

  private var createdAt: Date? = null
  //endregion

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ITorrolixTicketWalletAlgorithmContractEvent<*>) return false

    if (type != other.type) return false
    if (information != other.information) return false
    // Reading occurredAt on either side throws UninitializedPropertyAccessException if it was
    // never set; hashCode and toString read it too.
    if (occurredAt != other.occurredAt) return false
    if (id != other.id) return false
    if (contractId != other.contractId) return false
    if (location != other.location) return false
    if (createdAt != other.createdAt) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type?.hashCode() ?: 0
    result = 31 * result + (information?.hashCode() ?: 0)
    result = 31 * result + occurredAt.hashCode()
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (contractId?.hashCode() ?: 0)
    result = 31 * result + (location?.hashCode() ?: 0)
    result = 31 * result + (createdAt?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ITorrolixTicketWalletAlgorithmContractEvent(type=$type, information=$information, occurredAt=" +
            "$occurredAt, id=$id, contractId=$contractId, location=$location, createdAt=$createdAt)"
  }


}
