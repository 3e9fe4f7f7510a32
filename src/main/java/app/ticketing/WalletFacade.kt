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
import ip.awb_2
import ti.awc_2
import ti.l_2

object WalletFacade {
    /**
     * Being lateinit, reading this before setWalletPersistence throws
     * UninitializedPropertyAccessException; the object keeps only the latest instance set.
     */
    private lateinit var walletPersistence: WalletPersistence

    fun getBlueprints(): l_2<List<Blueprint>> =
        walletPersistence.getBlueprints()
            .awh { awb_2.awb.awb("blueprints size = ${it.size}") }


    /**
     * The size is logged before and after the userId filter, so the two numbers differ by the
     * count of in-use tickets that belong to other profiles.
     */
    fun getInUseTickets(profileId: String): l_2<List<Ticket>> =
        walletPersistence.getInUseTickets()
            .awh { awb_2.awb.awb("in-use tickets size = ${it.size}") }
            .h { inUseTicketList ->
                inUseTicketList.filter { it.userId == profileId }
            }
            .awh { awb_2.awb.awb("in-use tickets filtered size = ${it.size}") }


    fun getOfflineValidations(): l_2<List<OfflineValidation>> =
        walletPersistence.getOfflineValidations()
            .awh {
                awb_2.awb.awb("offline validation size = ${it.size}")
            }

    fun getOrbs(): l_2<List<Orbs>> =
        walletPersistence.getOrbs()
            .awh {
                awb_2.awb.awb("orbs size = ${it.size}")
            }

    /**
     * Same steps as getInUseTickets but reads from getTickets. The filter keeps duplicates and
     * their order, and it returns an empty list when no ticket matches.
     */
    fun getToUseTickets(profileId: String): l_2<List<Ticket>> =
        walletPersistence.getTickets()
            .awh { awb_2.awb.awb("to-use tickets size = ${it.size}") }
            .h { toUseTicketList ->
                toUseTicketList.filter { it.userId == profileId }
            }
            .awh { awb_2.awb.awb("to-use tickets filtered size = ${it.size}") }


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
            .c { inUseTickets ->
                walletPersistence.getTickets()
                    .c { toUseTickets ->
                        // Both lists keep only the profile's tickets, matching version and network when given
                        l_2.g(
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

    fun insertBlueprints(blueprints: List<Blueprint>): awc_2 =
        walletPersistence.saveBlueprints(blueprints)
            .a { awb_2.awb.awb("up-to-date blueprints inserted ") }
            .b { awb_2.awb.awe("fail to insert blueprints") }

    /**
     * This uses saveTickets, while insertToUseTickets uses replaceTickets, so the two inserts
     * reach different persistence calls even though both take a Ticket list.
     */
    fun insertInUseTickets(upToDate: List<Ticket>): awc_2 =
        walletPersistence.saveTickets(upToDate)
            .a { awb_2.awb.awb("up-to-date in-use tickets inserted ") }
            .b { awb_2.awb.awe("fail to insert in-use tickets!!") }

    fun insertOrbs(orbs: List<Orbs>): awc_2 =
        walletPersistence.saveOrbs(orbs)
            .a { awb_2.awb.awb("up-to-date orbs inserted ") }
            .b { awb_2.awb.awe("fail to insert orbs") }

    /**
     * Every id in ticketIds is given the same sessionCode in one persistence call.
     */
    fun updateSessionCode(ticketIds: List<String>, sessionCode: String): awc_2 =
        walletPersistence.setTicketsSession(ticketIds, sessionCode)
            .a { awb_2.awb.awb("session code for these tickets has been successfully updated") }
            .b { awb_2.awb.awe("fail to update session code for these tickets") }

    fun updateOfflineTicket(ticket: Ticket): awc_2 =
        walletPersistence.updateTicketOffline(ticket)
            .a { awb_2.awb.awb("the offline ticket has been successfully updated") }
            .b { awb_2.awb.awe("fail to update the offline ticket") }

    fun insertToUseTickets(upToDate: List<Ticket>): awc_2 =
        walletPersistence.replaceTickets(upToDate)
            .a { awb_2.awb.awb("up-to-date to-use tickets inserted") }
            .b { awb_2.awb.awe("fail to insert to-use ticket!!") }

    fun insertOfflineValidation(validation: OfflineValidation): awc_2 =
        walletPersistence.saveOfflineValidation(validation)
            .a { awb_2.awb.awb("Offline validation has been inserted") }
            .b { awb_2.awb.awe("Fail to insert offline validation") }

    fun insertValidationTicket(validation: Ticket): awc_2 =
        walletPersistence.saveTicket(validation)
            .a { awb_2.awb.awb("validation ticket inserted ") }
            .b { awb_2.awb.awe("fail to insert validation ticket!!") }

    /**
     * Unlike the other success messages, this one goes to awb_2.awb.i rather than awb_2.awb.awb.
     */
    fun clearToUseTickets(): awc_2 =
        walletPersistence.deleteAllTickets()
            .a { awb_2.awb.i("all to-use tickets deleted") }
            .b { awb_2.awb.awe("fail to clear to-use tickets in persistence") }

    /**
     * This is the only write here that returns the persistence result without attaching any
     * message.
     */
    fun deleteTickets(ids: List<String>): awc_2 =
        walletPersistence.removeTicketsByIds(ids)

    fun deleteOfflineValidation(validation: OfflineValidation): awc_2 =
        walletPersistence.deleteOfflineValidation(validation)
            .a { awb_2.awb.awb("Offline validation has been deleted") }
            .b { awb_2.awb.awe("Fail to delete offline validation") }

    fun deleteTransferredTicket(ticketId: String): awc_2 =
        walletPersistence.removeTicket(ticketId).a {
            awb_2.awb.awb("Transferred Ticket has been deleted")
        }.b {
            awb_2.awb.awe("Fail to delete transferred ticket")
        }
}
