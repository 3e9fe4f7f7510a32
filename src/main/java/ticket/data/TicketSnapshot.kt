/*
 * Final mutable holder with the same ticket fields and defaults as TicketDraft, except usageCount.
 * Values are assigned one by one after the no-argument constructor runs. The booleans active,
 * expired, online and used default to false, while checked and sold stay null until set.
 */
package ticket.data

import fr.torrolix.ticket.common.model.AttestationDefaultProvider
import fr.torrolix.ticket.common.model.TicketInfo
import fr.torrolix.ticket.common.model.TicketVersion
import fr.torrolix.ticket.common.model.TransportType
import fr.torrolix.ticket.common.model.ValidationType
import fr.torrolix.ticket.common.model.origindestination.ODPaidTrip
import fr.torrolix.ticket.common.model.products.Product

class TicketSnapshot{
    /**
     * Must be assigned before its first read, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ticketId: String
    var label: String? = null
    var reference: String? = null
    var originStop: String? = null
    var destination: String? = null
    var active: Boolean = false
    var checked: Boolean? = null
    var expired: Boolean = false
    /**
     * Both default to the string from awc() on BUS and CONNECTION rather than to null.
     */
    var transportType: String? = TransportType.BUS.value
    var validationType: String? = ValidationType.CONNECTION.value
    var product: Product? = null
    var token: String? = null
    var barcode: String? = null
    var paidTrip: ODPaidTrip? = null
    var tags: List<String>? = null
    var remaining: Int? = null
    var quantity: Int? = null
    var validityDays: Int? = null
    var serialNumber: String? = null
    var options: List<String>? = null
    var pin: String? = null
    var channel: String? = null
    var orderNumber: String? = null
    var secret: String? = null
    var sold: Boolean? = null
    var note: String? = null
    var online: Boolean = false
    var version: String = TicketVersion.V1.name
    var ticketInfo: TicketInfo? = null
    var attestationProvider: AttestationDefaultProvider? = null
    var enabled: Boolean? = true
    var refunded: Boolean? = false
    var amount: Int? = null
    var used = false
}
