/*
 * Defines the wallet side: reading the cached wallet, tickets and blueprints, and listing
 * available, in-use and expired tickets. It also covers refreshing the wallet, validating tickets
 * online or storing them for later, acquiring and releasing contracts for a device, fetching
 * attestations and transferring a contract to another customer. Lookups return l_2 wrappers around
 * a model or a ticket list, while refreshWallet, migrateInUseTickets, the offline persistence
 * calls and sendOfflineValidations return awc_2 with no result. sendOfflineValidations takes no
 * arguments, so what it sends can only come from state the implementation keeps, which
 * updateTicketOffline and insertOfflineValidation are documented to persist.
 */
package fr.torrolix.ticket.service.apiclient

import androidx.annotation.Keep
import fr.torrolix.ticket.common.model.Location2D
import fr.torrolix.ticket.common.model.OfflineValidation
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketVersion
import fr.torrolix.ticket.common.model.Wallet
import fr.torrolix.ticket.service.model.AcquireContractResponse
import fr.torrolix.ticket.service.model.BlueprintResponse
import fr.torrolix.ticket.service.model.ReleaseContractResponse
import fr.torrolix.ticket.service.model.TicketAttestationResponse
import fr.torrolix.ticket.service.model.TicketResponse
import fr.torrolix.ticket.service.model.TransferContractResponse
import fr.torrolix.ticket.service.model.ValidationV2Response
import io.reactivex.Completable as awc_2
import io.reactivex.Single as l_2

@Keep
interface TorrolixPassWalletInterface {
    /**
     * Retrieves the wallet in cache
     * @param ticketVersion version of tickets to be retrieved
     * @param networkId id of the network
     * @return a [Wallet]
     */
    fun getWalletCache(networkId: String?, ticketVersion: TicketVersion?): l_2<Wallet>

    /**
     * Gets tickets
     * @param id ids of the tickets to be retrieved
     * @param blueprintId ids of the blueprints
     * @param networkId ids of the networks
     * @return a [TicketResponse]
     */
    fun getTickets(id: List<String>?, blueprintId: List<String>?, networkId: List<String>?): l_2<TicketResponse>

    /**
     * Gets Users tickets
     * @param userId id of the user to be retrieved
     * @return a [Ticket] [List]
     */
    fun getUserTickets(userId: String): l_2<List<Ticket>>

    /**
     * Gets blueprint
     * @param id ids of the blueprints to be retrieved
     * @param networkId ids of the networks
     * @return a [BlueprintResponse]
     */
    fun getBlueprints(id: List<String>?, networkId: List<String>?): l_2<BlueprintResponse>

    /**
     * Gets available ticket
     */
    fun getAvailableTickets(): l_2<List<Ticket>>
    /**
     * Network-scoped counterpart of availableTickets: the property takes no argument while this
     * function takes a networkId, and both yield an l_2 around a Ticket list.
     */
    fun getAvailableTickets(networkId: String): l_2<List<Ticket>>

    /**
     * Gets inUse tickets
     */
    fun getInUseTickets(): l_2<List<Ticket>>
    /**
     * Same pairing as for available tickets: inUseTickets takes no argument, and this function
     * adds the network id.
     */
    fun getInUseTickets(networkId: String): l_2<List<Ticket>>

    /**
     * Get expired tickets
     */
    fun getExpiredTickets(): l_2<List<Ticket>>
    /**
     * Same pairing for expired tickets; each read of an interface val like expiredTickets goes
     * through the implementing getter, so whether it starts a new request is left to the
     * implementation.
     */
    fun getExpiredTickets(networkId: String): l_2<List<Ticket>>

    /**
     * Refreshes the wallet
     */
    fun refreshWallet(): awc_2

    /**
     * Migrates inUse tickets
     * @param listInUseTicket tickets in use to be migrated
     */
    fun migrateInUseTickets(listInUseTicket: List<Ticket>): awc_2

    /**
     * Validates ticket
     * @param ticket ticket to be validated
     * @param location location of the validation
     * @param qrCode optionnal QR code
     * @return a [Ticket]
     */
    fun validateTicket(ticket: Ticket, location: Location2D? = null, qrCode: String? = null): l_2<Ticket>

    /**
     * Validates ticket
     * @param contractId id of the contract to be validated
     * @param type type of the validation
     * @param networkId id of the network
     * @param occurredAt date of the validation
     * @param context context of the validation
     * @return a [ValidationV2Response]
     */
    fun validateTicketV2(contractId: String, type: String, networkId: String?,occurredAt: String?,
                         context: String?): l_2<ValidationV2Response>

    /**
     * Sends offline validations
     * @return an async task
     */
    fun sendOfflineValidations(): awc_2

    /**
     * Persists ticket to retry offline
     * @param ticket ticket to be validated
     */
    fun updateTicketOffline(ticket: Ticket): awc_2

    /**
     * Persists validation to retry offline
     * @param validation validation input
     */
    fun insertOfflineValidation(validation: OfflineValidation): awc_2

    /**
     * Acquires contracts from a list of contract IDs and a device code.
     *
     * @param contractIds A list of contract IDs to acquire.
     * @param deviceCode The device code used to acquire contracts.
     * @return An AcquireContractResponse containing the acquired contracts data
     */
    fun acquireContracts(contractIds: List<String>, deviceCode: String?): l_2<AcquireContractResponse>

    /**
     * Releases contracts from a list of contract IDs and a device code.
     *
     * @param contractIds A list of contract IDs to release.
     * @param deviceCode The device code used to release contracts.
     * @return A [ReleaseContractResponse]
     */
    fun releaseContracts(contractIds: List<String>, deviceCode: String?): l_2<ReleaseContractResponse>

    /**
     * Gets ticket attestation
     * @param ticketId ticket id
     * @param providerId provider id
     * @param providerSlug provider slug
     * @param mediaType media type
     * @param mediaCode media code
     * @param mediaKey media key
     */
            fun getTicketAttestation(ticketId: String, providerId: Int?, providerSlug: String?, mediaType: String?, mediaCode: String, mediaKey: String): l_2<TicketAttestationResponse>

    /**
     * Transfer contract from the current wallet to another one.
     * @param contractId Contract ID to identify the contract we want to transfer from the sender wallet.
     * @param recipientCustomerId ID of the recipient customer.
     */
    fun transferContract(contractId: String, recipientCustomerId: String): l_2<TransferContractResponse>
}
