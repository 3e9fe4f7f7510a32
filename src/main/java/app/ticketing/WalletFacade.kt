/*
 * Exposes the wallet's stored data through one shared object by forwarding every call to a
 * WalletPersistence. The read methods fetch blueprints, offline validations, orbs and ticket
 * lists, and the ticket readers keep only tickets whose userId matches the given profile. The
 * write methods pass each save, update or delete straight to the matching persistence call, and
 * most attach one success-worded and one failure-worded message. Every method uses the single
 * walletPersistence field, so setWalletPersistence must run before any other call.
 */
package app.ticketing

import fr.torrolix.ticket.common.interfaces.WalletPersistence
import fr.torrolix.ticket.common.model.Blueprint
import fr.torrolix.ticket.common.model.OfflineValidation
import fr.torrolix.ticket.common.model.Orbs
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketVersion
import fr.torrolix.ticket.common.model.Wallet
import io.reactivex.Completable as awc_2
import io.reactivex.Single as l_2
import timber.log.Timber

object WalletFacade {
    /**
     * Being lateinit, reading this before setWalletPersistence throws
     * UninitializedPropertyAccessException; the object keeps only the latest instance set.
     */
    private lateinit var walletPersistence: WalletPersistence

    fun getBlueprints(): l_2<List<Blueprint>> =
        walletPersistence.getBlueprints()
            .doOnSuccess { Timber.d("blueprints size = ${it.size}") }


    /**
     * The size is logged before and after the userId filter, so the two numbers differ by the
     * count of in-use tickets that belong to other profiles.
     */
    fun getSavedTickets(profileId: String): l_2<List<Ticket>> =
        walletPersistence.getInUseTickets()
            .doOnSuccess { Timber.d("in-use tickets size = ${it.size}") }
            .map { inUseTicketList ->
                inUseTicketList.filter { it.userId == profileId }
            }
            .doOnSuccess { Timber.d("in-use tickets filtered size = ${it.size}") }


    fun getOfflineValidations(): l_2<List<OfflineValidation>> =
        walletPersistence.getOfflineValidations()
            .doOnSuccess {
                Timber.d("offline validation size = ${it.size}")
            }

    fun getOrbs(): l_2<List<Orbs>> =
        walletPersistence.getOrbs()
            .doOnSuccess {
                Timber.d("orbs size = ${it.size}")
            }

    /**
     * Same steps as getSavedTickets but reads from getTickets. The filter keeps duplicates and
     * their order, and it returns an empty list when no ticket matches.
     */
    fun getCachedTickets(profileId: String): l_2<List<Ticket>> =
        walletPersistence.getTickets()
            .doOnSuccess { Timber.d("to-use tickets size = ${it.size}") }
            .map { toUseTicketList ->
                toUseTicketList.filter { it.userId == profileId }
            }
            .doOnSuccess { Timber.d("to-use tickets filtered size = ${it.size}") }


    /**
     * The in-use read comes first, and the to-use read runs inside its lambda, so the Wallet is
     * built only once both lists are available.
     */
    fun getWallet(
        profileId: String,
        networkId: String?,
        ticketVersion: TicketVersion?
    ): l_2<Wallet> =
        walletPersistence.getInUseTickets()
            .flatMap { inUseTickets ->
                walletPersistence.getTickets()
                    .flatMap { toUseTickets ->
                        // Both lists keep only the profile's tickets, matching version and network when given
                        l_2.just(
                            Wallet(
                                toUseTickets = toUseTickets.filter {
                                    // Example: with profileId "p1", networkId null and
                                    // ticketVersion V, a ticket with userId "p1", version V and
                                    // any networkId is kept. A null networkId skips let and the
                                    // elvis supplies true, while a non-null one yields the
                                    // comparison result.
                                    it.userId == profileId &&
                                            (ticketVersion == null || it.ticketVersion == ticketVersion) &&
                                            (networkId?.let {netId -> it.networkId == netId} ?: true)
                                },
                                inUseTickets = inUseTickets.filter {

                                    // This is the same predicate as the to-use list, so both lists
                                    // always follow one rule; a change to one side must be made to
                                    // the other as well.
                                    it.userId == profileId &&
                                            (ticketVersion == null || it.ticketVersion == ticketVersion) &&
                                            (networkId?.let {netId -> it.networkId == netId} ?: true)
                                }
                            )
                        )
                    }
            }

    /**
     * This must run before any other method here. A later call replaces the instance for every
     * caller of the object.
     */
    fun setWalletPersistence(wp: WalletPersistence) {
        this.walletPersistence = wp
    }

    fun saveBlueprints(blueprints: List<Blueprint>): awc_2 =
        walletPersistence.saveBlueprints(blueprints)
            .doOnComplete { Timber.d("up-to-date blueprints inserted ") }
            .doOnError { Timber.e("fail to insert blueprints") }

    /**
     * This uses saveTickets, while saveToUseTickets uses replaceTickets, so the two inserts
     * reach different persistence calls even though both take a Ticket list.
     */
    fun saveInUseTickets(upToDate: List<Ticket>): awc_2 =
        walletPersistence.saveTickets(upToDate)
            .doOnComplete { Timber.d("up-to-date in-use tickets inserted ") }
            .doOnError { Timber.e("fail to insert in-use tickets!!") }

    fun saveOrbs(orbs: List<Orbs>): awc_2 =
        walletPersistence.saveOrbs(orbs)
            .doOnComplete { Timber.d("up-to-date orbs inserted ") }
            .doOnError { Timber.e("fail to insert orbs") }

    /**
     * Every id in ticketIds is given the same sessionCode in one persistence call.
     */
    fun saveAcquiredContracts(ticketIds: List<String>, sessionCode: String): awc_2 =
        walletPersistence.setTicketsSession(ticketIds, sessionCode)
            .doOnComplete { Timber.d("session code for these tickets has been successfully updated") }
            .doOnError { Timber.e("fail to update session code for these tickets") }

    fun updateOfflineTicket(ticket: Ticket): awc_2 =
        walletPersistence.updateTicketOffline(ticket)
            .doOnComplete { Timber.d("the offline ticket has been successfully updated") }
            .doOnError { Timber.e("fail to update the offline ticket") }

    fun saveToUseTickets(upToDate: List<Ticket>): awc_2 =
        walletPersistence.replaceTickets(upToDate)
            .doOnComplete { Timber.d("up-to-date to-use tickets inserted") }
            .doOnError { Timber.e("fail to insert to-use ticket!!") }

    fun insertOfflineValidation(validation: OfflineValidation): awc_2 =
        walletPersistence.saveOfflineValidation(validation)
            .doOnComplete { Timber.d("Offline validation has been inserted") }
            .doOnError { Timber.e("Fail to insert offline validation") }

    fun saveTicket(validation: Ticket): awc_2 =
        walletPersistence.saveTicket(validation)
            .doOnComplete { Timber.d("validation ticket inserted ") }
            .doOnError { Timber.e("fail to insert validation ticket!!") }

    /**
     * Unlike the other success messages, this one goes to Timber.i rather than Timber.d.
     */
    fun clear(): awc_2 =
        walletPersistence.deleteAllTickets()
            .doOnComplete { Timber.i("all to-use tickets deleted") }
            .doOnError { Timber.e("fail to clear to-use tickets in persistence") }

    /**
     * This is the only write here that returns the persistence result without attaching any
     * message.
     */
    fun deleteTickets(ids: List<String>): awc_2 =
        walletPersistence.removeTicketsByIds(ids)

    fun deleteOfflineValidation(validation: OfflineValidation): awc_2 =
        walletPersistence.deleteOfflineValidation(validation)
            .doOnComplete { Timber.d("Offline validation has been deleted") }
            .doOnError { Timber.e("Fail to delete offline validation") }

    fun onContractTransferred(ticketId: String): awc_2 =
        walletPersistence.removeTicket(ticketId).doOnComplete {
            Timber.d("Transferred Ticket has been deleted")
        }.doOnError {
            Timber.e("Fail to delete transferred ticket")
        }
}
