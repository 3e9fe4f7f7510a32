/*
 * Serves the ticket wallet. Most calls forward to the TicketApi held by CoreApi, while offline
 * validations and offline ticket updates go to WalletFacade instead. The expired and in-use
 * queries split the saved tickets by isTicketExpired. The per-network variants reuse the general
 * queries and filter their result by networkId, so any change to the general split carries over to
 * them. Like the other facades, it reads CoreApi.sdkService on every call and relies on
 * loadConfiguration having run first.
 */
package app.api

import fr.torrolix.ticket.common.model.Location2D
import fr.torrolix.ticket.common.model.OfflineValidation
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketVersion
import fr.torrolix.ticket.common.model.isTicketExpired
import fr.torrolix.ticket.service.apiclient.TorrolixPassWalletInterface

import app.ticketing.WalletFacade

/*** The [WalletApi] is the entry point for all interaction with the [Ticket] wallet */
object WalletApi: TorrolixPassWalletInterface {
    /** Callers reach the facade as WalletApi.instance (getInstance() from Java). */
    @JvmStatic
    val instance: WalletApi get() = this


    /**
     * Read through a getter, so a service replaced by a new configuration is picked up
     * immediately.
     */
    private val sdkService get() = CoreApi.sdkService

    override fun getTickets(
            id: List<String>?,
            blueprintId: List<String>?,
            networkId: List<String>?
    ) = sdkService.getTickets(id, blueprintId, networkId)

    override fun validateTicket(ticket: Ticket, location: Location2D?, qrCode: String?) =
        sdkService.validateTicket(ticket, location, qrCode)

    override fun getTicketAttestation(
            ticketId: String,
            providerId: Int?,
            providerSlug: String?,
            mediaType: String?,
            mediaCode: String,
            mediaKey: String
    ) = sdkService.getTicketAttestation(ticketId, providerId, providerSlug, mediaType, mediaCode, mediaKey)

    /**
     * Offline data is handled by WalletFacade, not by the remote service, so these two calls do
     * not depend on sdkService.
     */
    override fun insertOfflineValidation(validation: OfflineValidation) =
        WalletFacade.insertOfflineValidation(validation)

    override fun updateTicketOffline(ticket: Ticket) = WalletFacade.updateOfflineTicket(ticket)

    override fun getBlueprints(id: List<String>?, networkId: List<String>?) =
        sdkService.getBlueprints(id, networkId)

    /**
     * Available tickets come from the cached tickets, a different source from the saved tickets used for
     * the expired and in-use lists.
     */
    override fun getAvailableTickets() = sdkService.getCachedTickets()
    override fun refreshWallet() = sdkService.refreshWallet()

    override fun migrateInUseTickets(listInUseTicket: List<Ticket>) = sdkService.releaseInUseTickets(listInUseTicket)

    /**
     * The expired and in-use lists use the same predicate, one negated, so every cached ticket
     * lands in exactly one of them. The outer map applies the filter to each list that
     * getSavedTickets yields.
     */
    override fun getExpiredTickets() =
        sdkService.getSavedTickets().map { list -> list.filter { ticket -> ticket.isTicketExpired() } }

    override fun getInUseTickets() =
        sdkService.getSavedTickets().map { list -> list.filter { ticket -> !ticket.isTicketExpired() } }

    /**
     * Filters by exact equality of networkId. For example, tickets with networkIds "A", "B" and
     * "A", filtered with "A", leave two tickets. A ticket whose networkId is null never matches.
     */
    override fun getAvailableTickets(networkId: String) =
        getAvailableTickets().map { list -> list.filter { ticket -> ticket.networkId == networkId } }

    override fun getExpiredTickets(networkId: String) =
        getExpiredTickets().map { list -> list.filter { ticket -> ticket.networkId == networkId } }

    override fun sendOfflineValidations() = sdkService.clearPreferences()

    override fun getInUseTickets(networkId: String) =
        getInUseTickets().map { list -> list.filter { ticket -> ticket.networkId == networkId } }

    /**
     * Both arguments are nullable and are forwarded as given, so null handling is left to the
     * service.
     */
    override fun getWalletCache(networkId: String?, ticketVersion: TicketVersion?) =
        sdkService.getWalletCache(networkId, ticketVersion)


    override fun getUserTickets(userId: String) = sdkService.getUserTickets(userId)

    override fun acquireContracts(contractIds: List<String>, deviceCode: String?) =
        sdkService.acquireContract(contractIds, deviceCode)

    override fun releaseContracts(contractIds: List<String>, deviceCode: String?) =
        sdkService.releaseContract(contractIds, deviceCode)

    override fun transferContract(contractId: String, recipientCustomerId: String) =
        sdkService.transferContract(contractId, recipientCustomerId)

    override fun validateTicketV2(
            contractId: String,
            type: String,
            networkId: String?,
            occurredAt: String?,
            context: String?
    ) = sdkService.validateTicketV2(contractId, type, networkId, occurredAt, context)
}
