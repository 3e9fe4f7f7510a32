/*
 * Mutable, open holder of ticket properties that are set one by one after construction. Most
 * fields are nullable and start as null, so readers must treat null as not set. It carries the
 * same fields and defaults as TicketSnapshot, plus usageCount.
 */
package ticket.data

import fr.torrolix.ticket.common.model.AttestationDefaultProvider
import fr.torrolix.ticket.common.model.TicketInfo
import fr.torrolix.ticket.common.model.TicketVersion
import fr.torrolix.ticket.common.model.TransportType
import fr.torrolix.ticket.common.model.ValidationType
import fr.torrolix.ticket.common.model.origindestination.ODPaidTrip
import fr.torrolix.ticket.common.model.products.Product

open class TicketDraft {
  var quantity: Int? = null
  /**
   * Reading ticketId before it is assigned throws UninitializedPropertyAccessException, so it must
   * be set first.
   */
  lateinit var ticketId: String
  var validityDays: Int? = null
  var originStop: String? = null
  var destination: String? = null
  var reference: String? = null
  var amount: Int? = null
  var remaining: Int? = null
  var product: Product? = null
  var serialNumber: String? = null
  var ticketInfo: TicketInfo? = null
  var tags: List<String>? = null
  var checked: Boolean? = null
  var token: String? = null
  var barcode: String? = null
  var label: String? = null
  var note: String? = null
  var orderNumber: String? = null
  var channel: String? = null
  var active = false
  var attestationProvider: AttestationDefaultProvider? = null
  var paidTrip: ODPaidTrip? = null
  var options: List<String>? = null
  var sold: Boolean? = null
  var used = false
  /**
   * Stored as the enum constant's name string, which is V1 by default.
   */
  var version: String = TicketVersion.V1.name
  var pin: String? = null
  var secret: String? = null
  var online = false
  var usageCount: Int? = null
  var expired: Boolean = false
  /**
   * Unlike most nullable fields, these two start non-null: enabled is true and refunded is false.
   */
  var enabled: Boolean? = true
  var refunded: Boolean? = false
  var transportType: String? = TransportType.BUS.value
  var validationType: String? = ValidationType.CONNECTION.value
}
