/*
 * Builds the app's Ticket model from a version-2 wallet contract by combining three sources: the
 * blueprint for display data and feature flags, the algorithm state for remaining punches,
 * transfers and date windows, and the TicketV2 receiver for contract ids, session and device codes
 * and the optional journey. A legacy journey, when present, becomes an ODPaidTrip and marks the
 * ticket as origin-destination. A maximum passenger count is read only for blueprints that use the
 * PROTOv2 algorithm.
 */
package app.ticketing

import app.api.AccountApi
import fr.torrolix.ticket.common.algorithm.Algorithm
import fr.torrolix.ticket.common.algorithm.ITorrolixWalletAlgorithmState
import fr.torrolix.ticket.common.algorithm.ITorrolixWalletContractDataLegacyJourney
import fr.torrolix.ticket.common.model.Blueprint
import fr.torrolix.ticket.common.model.Config
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketInfo
import fr.torrolix.ticket.common.model.TicketV2
import fr.torrolix.ticket.common.model.TicketVersion
import fr.torrolix.ticket.common.model.TransportType
import fr.torrolix.ticket.common.model.ValidationType
import fr.torrolix.ticket.common.model.formatDate
import fr.torrolix.ticket.common.model.origindestination.ODPaidTrip
import fr.torrolix.ticket.common.model.origindestination.ODStop
import fr.torrolix.ticket.common.model.products.Product

/**
 * Copies only the origin and destination stop names and ids and the message into a new ODPaidTrip.
 */
internal fun toOdPaidTrip(data: ITorrolixWalletContractDataLegacyJourney?): ODPaidTrip? {
    // No journey gives null, which leaves odPaidTrip empty on the ticket.
    val legacyPass = data ?: return null
    return ODPaidTrip().apply {
        // The third ODStop argument is always null here.
        originStop = ODStop(legacyPass.origin.url, legacyPass.origin.label, null)
        destinationStop = ODStop(legacyPass.destination.url, legacyPass.destination.label, null)
        message = legacyPass.message
    }
}

private fun getProtoV2Settings(blueprint: Blueprint): Int? {
    // Yields validationMaxPassengers only for PROTOv2 with a ConfigV2 config whose settings are
    // non-null; PROTOv2 with another config type, or any other algorithm, gives null.
    return when (blueprint.algorithm) {
        Algorithm.PROTOv2 -> {
            (blueprint.config as? Config.ConfigV2)?.config?.settings?.let {
                it.validationMaxPassengers
            }
        }
        else -> null
    }
}

internal fun TicketV2.toTicket(blueprint: Blueprint, state: ITorrolixWalletAlgorithmState, orbs: List<String>? = null): Ticket {
    // Every ticket built here is fixed as V2, validation-enabled, bus and connection type and not
    // default. Dates are formatted only when present, and the user id is null when
    // AccountApi.currentUser is. The unnamed arguments fill constructor slots by position, so the
    // named arguments around them cannot be reordered freely.
    return Ticket(
        //version
        ticketVersion = TicketVersion.V2,
        1,
        //cards
        backgroundImage = blueprint.backgroundImage,
        colors = orbs,
        //object ids (server)
        itemId = blueprint.id,
        networkId = blueprint.networkId,
        networkTicketImage = blueprint.ticketImage,
        false,
        false,
        //product information
        product = Product(
            null,
            productName = blueprint.name,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            infoText = blueprint.description
        ),
        //v2 algorithm context
        remainingPunches = state.getValidationRemainingPunches(),
        remainingConnections = state.getValidationRemainingTransfers(),
        null,
        ticketId = contractId,
        ticketIdentifier = contractBlueprintId,
        //validations setup
        showRemainingValidations = true,
        transportType = TransportType.BUS.value,
        validationType = ValidationType.CONNECTION.value,
        ticketInfo = TicketInfo(
            ticketStartDate = state.getContractStartDate()?.formatDate(),
            fleetId = null,
            ticketEndDate = state.getContractEndDate()?.formatDate(),
            validationStartDate = state.getValidationStartDate()?.formatDate(),
            validationEndDate = state.getValidationEndDate()?.formatDate(),
            timeZone = null
        ),
        ticketToken = null,
        userId = AccountApi.currentUser?.profileId,
        userPhoto = null,
        validationToken = null,
        infoText = null,
        //journey information
        isOD = contractJourney != null,
        odPaidTrip = toOdPaidTrip(contractJourney),
        validationNetworkIds = null,
        networkQrCodeEnabled = false,
        contractSessionCode = contractSessionCode,
        contractDeviceCode = contractDeviceCode,
        offlineEnabled =  blueprint.offlineEnabled,
        validationMaxPassengers = getProtoV2Settings(blueprint),
        transferEnabled = blueprint.transferEnabled,
    )
}
