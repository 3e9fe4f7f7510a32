/*
 * Converts the wallet models to the rows of the wallet database and back. A ticket row
 * (TicketDraft) keeps each ticket field under a field of its own name, as listed in
 * TicketDaoImpl.COLUMNS: label holds the network id, reference the user id, originStop the item
 * id, destination the ticket identifier, and so on; used tells an in-use ticket from a to-use one.
 */
package mapper

import fr.torrolix.ticket.common.algorithm.Algorithm
import fr.torrolix.ticket.common.model.Blueprint
import fr.torrolix.ticket.common.model.OfflineValidation
import fr.torrolix.ticket.common.model.Orbs
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketVersion
import ticket.data.BlueprintEntity
import ticket.data.OrbsEntity
import ticket.data.TicketDraft
import ticket.data.ValidationEntity

object EntityMapper {
    fun toTicketDraft(ticket: Ticket, inUse: Boolean): TicketDraft = TicketDraft().apply {
        ticketId = ticket.ticketId
        quantity = ticket.userQuantity
        label = ticket.networkId
        reference = ticket.userId
        originStop = ticket.itemId
        remaining = ticket.remainingPunches
        amount = ticket.remainingConnections
        checked = ticket.isValidBeforeStart
        product = ticket.product
        destination = ticket.ticketIdentifier
        sold = ticket.showRemainingValidations
        transportType = ticket.transportType
        validationType = ticket.validationType
        ticketInfo = ticket.ticketInfo
        tags = ticket.colors
        enabled = ticket.photoMandatory
        note = ticket.userPhoto
        orderNumber = ticket.networkTicketImage
        channel = ticket.backgroundImage
        serialNumber = ticket.signature
        token = ticket.ticketToken
        barcode = ticket.validationToken
        active = ticket.isOD
        attestationProvider = ticket.attestationProvider
        paidTrip = ticket.odPaidTrip
        options = ticket.validationNetworkIds
        refunded = ticket.networkQrCodeEnabled
        used = inUse
        version = (ticket.ticketVersion ?: TicketVersion.V1).name
        pin = ticket.contractSessionCode
        secret = ticket.contractDeviceCode
        online = ticket.offlineEnabled
        expired = ticket.transferEnabled
        validityDays = ticket.validationMaxPassengers
        usageCount = ticket.passengers
    }

    fun toTicket(draft: TicketDraft): Ticket = Ticket(
        ticketVersion = TicketVersion.valueOf(draft.version),
        userQuantity = draft.quantity,
        backgroundImage = draft.channel,
        colors = draft.tags,
        itemId = draft.originStop,
        networkId = draft.label,
        networkTicketImage = draft.orderNumber,
        isValidBeforeStart = draft.checked,
        photoMandatory = draft.enabled,
        product = draft.product,
        remainingPunches = draft.remaining,
        remainingConnections = draft.amount,
        signature = draft.serialNumber,
        ticketId = draft.ticketId,
        ticketIdentifier = draft.destination,
        showRemainingValidations = draft.sold,
        transportType = draft.transportType,
        validationType = draft.validationType,
        attestationProvider = draft.attestationProvider,
        ticketInfo = draft.ticketInfo,
        ticketToken = draft.token,
        userId = draft.reference,
        userPhoto = draft.note,
        validationToken = draft.barcode,
        isOD = draft.active,
        odPaidTrip = draft.paidTrip,
        validationNetworkIds = draft.options,
        networkQrCodeEnabled = draft.refunded,
        contractSessionCode = draft.pin,
        contractDeviceCode = draft.secret,
        offlineEnabled = draft.online,
        passengers = draft.usageCount,
        validationMaxPassengers = draft.validityDays,
        transferEnabled = draft.expired
    )

    fun toOrbsEntity(orbs: Orbs) = OrbsEntity(orbs.id, orbs.primaryColor, orbs.secondaryColor, orbs.availableAt)

    fun toOrb(entity: OrbsEntity) = Orbs(entity.id, entity.primaryColor, entity.secondaryColor, entity.availableAt)

    fun toValidationEntity(validation: OfflineValidation) =
        ValidationEntity(validation.contractId, validation.type, validation.networkId, validation.occurredAt)

    fun toValidation(entity: ValidationEntity) =
        OfflineValidation(entity.contractId, entity.type, entity.networkId, entity.occurredAt)

    fun toBlueprintEntity(blueprint: Blueprint) = BlueprintEntity(
        blueprint.id, blueprint.revisionOf, blueprint.name, blueprint.description, blueprint.vendor,
        blueprint.networkId, blueprint.backgroundImage, blueprint.ticketImage, blueprint.offlineEnabled,
        blueprint.alwaysActive, blueprint.transferEnabled, blueprint.priority, blueprint.algorithm.name,
        blueprint.config, blueprint.createdAt, blueprint.deletedAt
    )

    fun toBlueprint(entity: BlueprintEntity) = Blueprint(
        entity.id, entity.revisionOf, entity.name, entity.description, entity.vendor, entity.networkId,
        entity.backgroundImage, entity.ticketImage, entity.offlineEnabled, entity.alwaysActive,
        entity.transferEnabled, entity.priority, Algorithm.valueOf(entity.algorithm), entity.config,
        entity.createdAt, entity.deletedAt
    )
}
